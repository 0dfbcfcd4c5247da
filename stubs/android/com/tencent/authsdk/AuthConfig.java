// Stand-in for the Tencent face/real-name auth SDK (com.tencent.authsdk): the settings of one auth run
// (server, app id, package, signature); the stand-in service reads none of them.
package com.tencent.authsdk;

public class AuthConfig {

    private AuthConfig() {
    }

    public static class Builder {

        public Builder(String serverUrl, String appId, String packageName) {
        }

        public Builder signature(String signature) {
            return this;
        }

        public AuthConfig build() {
            return new AuthConfig();
        }
    }
}
