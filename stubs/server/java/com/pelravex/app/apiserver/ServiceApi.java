// Stand-in for the app's REST server (test-side code): what a user keeps on the server. Viewing reservations
// (reserve, list, cancel, delete), subscriptions (add, list, unsubscribe, matching houses, city areas) and
// like / share / call counts.
package com.pelravex.app.apiserver;

import com.pelravex.app.apiserver.ApiServerStub.Handler;

import java.util.Map;

final class ServiceApi {

    private ServiceApi() {
    }

    static void register(Map<String, Handler> routes, Store s) {
    }
}
