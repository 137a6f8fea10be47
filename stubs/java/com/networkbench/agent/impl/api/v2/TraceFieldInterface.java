// Stand-in for the Networkbench (Tingyun) APM agent (not served by any registry here): the marker interface its build step adds to traced classes; they implement nothing of it, so it is empty.
package com.networkbench.agent.impl.api.v2;

public interface TraceFieldInterface {
}
