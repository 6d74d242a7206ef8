/*
 * Implements the Huawei HMF task success callback, holding the HWProvider passed to its
 * constructor in a public final field.
 */
package miit.huawei.listener;

import com.bun.miitmdid.provider.huawei.HWProvider;
import com.huawei.hmf.tasks.OnSuccessListener;

public final class HWSuccessListener implements OnSuccessListener {
    public final HWProvider provider;

    public HWSuccessListener(HWProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onSuccess(Object result) {
    }
}
