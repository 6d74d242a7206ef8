// Stand-in for the DNS cache library behind the app's okhttp Dns (package dnscache): keeps the addresses that the system
// resolver (InetAddress) gave for each host, for ten minutes; an expired entry that is still handed out is resolved again
// in the background.
package dnscache;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DnsCache {
    private static final long TTL_MILLIS = 10 * 60 * 1000;
    private static final DnsCache INSTANCE = new DnsCache();

    private final ConcurrentHashMap<String, Entry> cache = new ConcurrentHashMap<>();
    private final Set<String> refreshing = ConcurrentHashMap.newKeySet();

    private static final class Entry {
        final String[] ips;
        final long expiresAt;

        Entry(String[] ips, long expiresAt) {
            this.ips = ips;
            this.expiresAt = expiresAt;
        }
    }

    public static DnsCache getInstance() {
        return INSTANCE;
    }

    /** The cached addresses of host, or null when there are none; expired ones only when allowExpired (they are then renewed). */
    public String[] getCachedIps(String host, boolean allowExpired) {
        Entry entry = cache.get(host);
        if (entry == null) return null;
        if (entry.expiresAt < System.currentTimeMillis()) {
            if (!allowExpired) return null;
            if (refreshing.add(host)) {
                Thread renew = new Thread(() -> {
                    try {
                        lookupIps(host);
                    } finally {
                        refreshing.remove(host);
                    }
                }, "DnsCache");
                renew.setDaemon(true);
                renew.start();
            }
        }
        return entry.ips.clone();
    }

    /** Resolves host now and caches the result; null when it can't be resolved. */
    public String[] lookupIps(String host) {
        try {
            InetAddress[] addresses = InetAddress.getAllByName(host);
            String[] ips = new String[addresses.length];
            for (int i = 0; i < ips.length; i++) ips[i] = addresses[i].getHostAddress();
            cache.put(host, new Entry(ips, System.currentTimeMillis() + TTL_MILLIS));
            return ips.clone();
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
