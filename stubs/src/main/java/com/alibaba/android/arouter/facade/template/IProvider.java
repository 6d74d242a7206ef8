// Stand-in for ARouter (com.alibaba:arouter-api): a service reached by route path; ARouter makes one instance and calls init once.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}
