// Stand-in for the Networkbench (Tingyun) APM agent (not served by any registry here): returns the array's own JSON text.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONArray;

public class NBSJSONArrayInstrumentation {

    private NBSJSONArrayInstrumentation() {
    }

    public static String toString(JSONArray array) {
        return array.toString();
    }
}
