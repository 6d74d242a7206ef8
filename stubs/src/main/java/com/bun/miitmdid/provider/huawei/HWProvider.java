// Stand-in for MSA OAID (com.bun.miitmdid): the Huawei device-id provider; this machine has no Huawei services, so it holds no id.
package com.bun.miitmdid.provider.huawei;

public class HWProvider {
}
