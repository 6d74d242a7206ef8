/*
 * Implements the Huawei HMF task failure callback, holding the HWProvider passed to its
 * constructor in a public final field.
 */
package miit.huawei.listener;

import com.bun.miitmdid.provider.huawei.HWProvider;
import com.huawei.hmf.tasks.OnFailureListener;

public final class HWFailureListener implements OnFailureListener {
    public final HWProvider provider;

    public HWFailureListener(HWProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onFailure(Exception e) {
    }
}
