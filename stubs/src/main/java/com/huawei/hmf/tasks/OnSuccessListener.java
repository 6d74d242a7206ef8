// Stand-in for Huawei HMF tasks (com.huawei.hmf:tasks): called with a task's result.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
