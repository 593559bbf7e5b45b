// Stand-in for Tencent Sonic's engine configuration: the pass-through engine has nothing to set.
package com.tencent.sonic.sdk;

public class SonicConfig {

    private SonicConfig() {
    }

    public static class Builder {
        public SonicConfig build() {
            return new SonicConfig();
        }
    }
}
