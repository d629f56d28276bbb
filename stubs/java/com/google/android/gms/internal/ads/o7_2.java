/* Stand-in for a Google Mobile Ads internal type under an R8 name: the reporter of SDK events: it
   sends each event to its base address. */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class o7_2 {
    public String b = "";
    public String f = "";
    public final Set<String> g = new HashSet<>();
    /** The addresses sent, in order. */
    public final List<String> sent = new ArrayList<>();

    /** The base address with the parameters as its query. */
    public String a(String base, Map<String, String> params) {
        StringBuilder url = new StringBuilder(base);
        char separator = '?';
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.append(separator).append(param.getKey()).append('=').append(param.getValue());
            separator = '&';
        }
        return url.toString();
    }

    public void b(String url, Object extra) {
        sent.add(url);
    }
}
