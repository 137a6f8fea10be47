// Stand-in for the Networkbench (Tingyun) APM agent (not served by any registry here): the annotation its build step puts on traced classes; it has no effect.
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface NBSInstrumented {
}
