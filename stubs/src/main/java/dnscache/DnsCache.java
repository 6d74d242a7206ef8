// Stand-in for the DNS cache library that CachedDns uses (not served by any registry): keeps the
// addresses it has resolved per host name and answers from them. Only the members CachedDns calls.
package dnscache;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DnsCache {
    private static final DnsCache INSTANCE = new DnsCache();

    private final Map<String, String[]> cache = new ConcurrentHashMap<>();

    public static DnsCache getInstance() {
        return INSTANCE;
    }

    /** The addresses resolved before for this host, or null when it has not been looked up yet. */
    public String[] getCachedIps(String hostname, boolean allowExpired) {
        return cache.get(hostname);
    }

    /** Resolves the host with the system resolver and keeps the result; null when it can't be resolved. */
    public String[] lookupIps(String hostname) {
        try {
            InetAddress[] addresses = InetAddress.getAllByName(hostname);
            String[] ips = new String[addresses.length];
            for (int i = 0; i < addresses.length; i++) {
                ips[i] = addresses[i].getHostAddress();
            }
            cache.put(hostname, ips);
            return ips;
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
