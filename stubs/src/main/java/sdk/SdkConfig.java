// Stand-in for the outside SDK's configuration (sdk.SdkConfig): holds the app id, device id and the options AppBootstrap sets.
package sdk;

/**
 * Stores the two ids given at construction and whatever each setter is passed, in public fields,
 * with no checks.
 */
public class SdkConfig {
    public final String appId;
    public final String deviceId;
    public int imageViewMode;
    public boolean showVoiceAnimation;
    public boolean showMiniProgram;
    public boolean showOriginalCompare;
    public boolean allowCamera;
    public boolean allowVoiceChat;

    public SdkConfig(String appId, String deviceId) {
        this.appId = appId;
        this.deviceId = deviceId;
    }

    public void setImageViewMode(int mode) { imageViewMode = mode; }
    public void setShowVoiceAnimation(boolean show) { showVoiceAnimation = show; }
    public void setShowMiniProgram(boolean show) { showMiniProgram = show; }
    public void setShowOriginalCompare(boolean show) { showOriginalCompare = show; }
    public void setAllowCamera(boolean allow) { allowCamera = allow; }
    public void setAllowVoiceChat(boolean allow) { allowVoiceChat = allow; }
}
