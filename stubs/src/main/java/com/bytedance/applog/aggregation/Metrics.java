// Stand-in for ByteDance AppLog (RangersAppLog): one aggregated metric, handed over as its JSON payload.
package com.bytedance.applog.aggregation;

import org.json.JSONObject;

public class Metrics {
    private final JSONObject payload;

    public Metrics(JSONObject payload) {
        this.payload = payload;
    }

    public JSONObject toJson() {
        return payload;
    }
}
