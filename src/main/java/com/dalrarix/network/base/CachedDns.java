/*
 * Resolves host names for OkHttp from cached IP strings, trying the cache's own lookup on a miss
 * and the system resolver when neither yields addresses.
 */
package com.dalrarix.network.base;

import android.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class CachedDns implements Dns {
    
	public static volatile CachedDns instance;  
    public static final String TAG = "d";
    public static Object LOCK = new Object() ;
    
    public dnscache.DnsCache dnsCache = dnscache.DnsCache.getInstance();  
  
    public static CachedDns getInstance() {  
        if (instance == null) {  
            synchronized (LOCK) {  
                if (instance == null) {  
                    instance = new CachedDns();  
                }  
            }  
        }  
        return instance;  
    }  
  
    @Override  
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {  
        String[] list = dnsCache.getCachedIps(hostname, true);
        // Only a null from getCachedIps triggers lookupIps; an empty array skips it and, like an
        // empty or null lookupIps result, reaches Dns.SYSTEM.
        if(null  == list) {
        		list = dnsCache.lookupIps(hostname);
		}
		if (null != list && list.length > 0) {
			List<InetAddress> completeList = new ArrayList<>();
			for (String ip : list) {
				Log.d(TAG,"mDnsCache IP1: " + hostname + ip);
				// A failing entry throws UnknownHostException out of lookup, discarding the
				// addresses already built.
				completeList.add(InetAddress.getByName(ip));
			}
			return completeList;
		}  else {
			// No cached addresses: fall back to the system resolver.
    		return Dns.SYSTEM.lookup(hostname);
		}
    }
}
