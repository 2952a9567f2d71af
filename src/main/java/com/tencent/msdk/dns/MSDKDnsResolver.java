/*
 * Resolves a domain name by racing an HTTP DNS query against a local system lookup on two worker
 * threads, while the caller waits on a shared lock until a timeout message arrives on a private
 * handler thread. getAddrByName checks a static domain-keyed cache first. On a miss it starts
 * HttpDnsTask and LocalDnsTask, posts a timeout message (what 3) delayed by timeoutMs, and waits.
 * processTimeout picks the HTTP answer over the local one, cancels both tasks, wakes the caller
 * and reports the event. processHttpDnsResult schedules a refresh message (what 4) at three
 * quarters of the returned ttl. init must run first, because it creates the cache and sets the
 * timeout.
 */
package com.tencent.msdk.dns;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.tencent.beacon.event.UserAction;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MSDKDnsResolver {
	private Context appContext;
	private boolean initialized = false;
	private static MSDKDnsResolver instance = null;
	/**
	 * Static and created only in init; while it is null, getAddrByName returns null without
	 * querying.
	 */
	public static ConcurrentHashMap cache = null;
	/**
	 * Milliseconds, used as the connect timeout, the read timeout and the delay of the timeout
	 * message, so one slow server cannot outlast the wait.
	 */
	int timeoutMs;

	boolean httpDone = false;
	boolean localDone = false;

	boolean timedOut = false;
	private String openId;
	private String cooperatorFlag;
	private String dnsId;
	private String dnsKey;

	private Runnable httpTask;
	private Runnable localTask;

	Thread httpThread;
	Thread localThread;

	/**
	 * getAddrByName waits on this monitor and processTimeout calls notifyAll on it.
	 */
	Object lock;
	Handler handler;
	private HandlerThread handlerThread = new HandlerThread("HandlerThread");

	/**
	 * The thread is started before getLooper is called, because a HandlerThread has a looper only
	 * once it is running.
	 */
	private MSDKDnsResolver() {
		handlerThread.start();
		lock = new Object();
		handler = new ResolveHandler(this,handlerThread.getLooper());
	}

	/**
	 * Returns null when the name cannot be resolved. For an IP literal, InetAddress.getByName
	 * returns it without a lookup.
	 */
	public static String resolveIp(final String name) {
		String addr = null;
		try {
			InetAddress address = null;
			address = InetAddress.getByName(name);
			addr = address.getHostAddress();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		return addr;
	}

	/**
	 * Runs at the start of every query and on timeout, so tasks left over from an earlier request
	 * are told to stop before new ones replace them.
	 */
	final void resetRequests() {
		if (httpThread != null) {
			httpThread = null;
		}
		if (localThread != null) {
			localThread = null;
		}
		if (httpTask != null) {
			((HttpDnsTask)httpTask).cancel(false);
		}
		if (localTask != null) {
			((LocalDnsTask)localTask).cancel(false);
		}
	}

	/**
	 * Only the HTTP result drives cache refresh. Example: ttl "600" gives a delay of 600 × 0.75 ×
	 * 1000 = 450000 ms. A null ttl, or "0", schedules nothing, and a non-numeric ttl makes
	 * Long.valueOf throw.
	 */
	static void processHttpDnsResult(MSDKDnsResolver resolver, DnsRecord domainRecord) {
		DnsLog.info("processHttpDnsResult");
		resolver.httpDone = true;
		if (domainRecord.hdnsIp != null) {
			DnsLog.info("processHttpDnsResult lock notify");
			long ttl;
			if (domainRecord.ttl != null) {
				ttl = Long.valueOf(domainRecord.ttl);
			} else {
				ttl = 0L;
			}
			DnsLog.info("httpDNSRefreshDelay clean cache, ttl is " + ttl);
			// Removing by the same record object leaves at most one pending refresh per record,
			// even when results arrive repeatedly.
			resolver.handler.removeMessages(4, domainRecord);
			// schedule the cache refresh at three quarters of the ttl
			if (ttl != 0L) {
				Message message = Message.obtain();
				message.what = 4;
				message.obj = domainRecord;
				resolver.handler.sendMessageDelayed(message, (long) (ttl * 0.75 * 1000.0));
			}
		}
		resolver.httpThread = null;
	}

	/**
	 * Resets httpDone to false.
	 */
	static void clearHttpDone(MSDKDnsResolver resolver, boolean flag) {
		resolver.httpDone = false;
	}

	/**
	 * Returns an empty string when the telephony service throws, for example when the permission
	 * is absent.
	 */
	private String getImei() {
		String imei = "";
		try {
			TelephonyManager mgr = (TelephonyManager) this.appContext.getSystemService("phone");
			imei = mgr.getDeviceId();
		} catch (Exception e) {
			DnsLog.error("get imei fail, msg:" + e.getMessage());
			imei = "";
		}
		return imei;
	}

	/**
	 * Reads the configuration on every call, so changes take effect on the next query. Returns
	 * null when IS_COOPERATOR is missing or empty, when the request fails, or when no response
	 * line passes validation.
	 */
	private String queryHttpDns(DnsRecord domainRecord) {
		String resolvedIp = null;
		String clientIp = null;
		cooperatorFlag = SpConfig.getValue(appContext, SpConfig.spName, "IS_COOPERATOR");
		dnsKey = SpConfig.getValue(appContext, SpConfig.spName, "DNS_KEY");
		dnsId = SpConfig.getValue(appContext, SpConfig.spName, "DNS_ID");
		String httpDnsServer = null;
		if (cooperatorFlag == null || cooperatorFlag.length() == 0) {
			return null;
		}
		if (cooperatorFlag.equals("true")) {
			String testFlag = SpConfig.getValue(appContext, SpConfig.spName, "IS_COOPERATOR_TEST");
			if (testFlag != null && testFlag.equals("true")) {
				httpDnsServer = "203.0.113.10";
			} else {
				httpDnsServer = "119.29.29.29";
			}
		} else {
			// Any flag value other than "true" uses the fixed id, key and server instead of the
			// stored ones.
			dnsId = "1";
			dnsKey = "YOUR_KEY";
			httpDnsServer = "182.254.116.117";
		}
		if (dnsKey == null || httpDnsServer.length() == 0) {
			return null;
		}
		String args = "&clientip=1&ttl=1&id=" + dnsId;

		String netType = "";
		ConnectivityManager conman = (ConnectivityManager) appContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = conman.getActiveNetworkInfo();
		// With no active network, netType stays empty. The SSID is written to the record only on
		// Wi-Fi.
		if (null != networkInfo) {
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				netType = "wifi";
				WifiManager wifiManager = (WifiManager) appContext
						.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				String ssid = wifiInfo.getSSID();

				if (domainRecord != null)
					domainRecord.ssid = ssid;

			} else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				int subType = networkInfo.getSubtype();
				if (subType == 0) // unknown network type
					netType = "";
				else if (subType == TelephonyManager.NETWORK_TYPE_GPRS
						|| subType == TelephonyManager.NETWORK_TYPE_EDGE
						|| subType == TelephonyManager.NETWORK_TYPE_CDMA
						|| subType == TelephonyManager.NETWORK_TYPE_1xRTT
						|| subType == TelephonyManager.NETWORK_TYPE_IDEN) {
					netType = "2G";
				} else if (subType == TelephonyManager.NETWORK_TYPE_UMTS
						|| subType == TelephonyManager.NETWORK_TYPE_HSPA
						|| subType == TelephonyManager.NETWORK_TYPE_HSPAP
						|| subType == TelephonyManager.NETWORK_TYPE_HSDPA
						|| subType == TelephonyManager.NETWORK_TYPE_HSUPA
						|| subType == TelephonyManager.NETWORK_TYPE_EVDO_A
						|| subType == TelephonyManager.NETWORK_TYPE_EVDO_0
						|| subType == TelephonyManager.NETWORK_TYPE_EVDO_B
						|| subType == TelephonyManager.NETWORK_TYPE_EHRPD) {
					netType = "3G";
				} else if (subType == TelephonyManager.NETWORK_TYPE_LTE)
					netType = "4G";
				else
					netType = "unknown";
			} else {
				netType = "unknown";
			}
		} else {
			netType = "";
		}

		// netType, dnsId and dnsKey are stored on the record before the request, so the report
		// carries them even when the request fails.
		domainRecord.netType = netType;

		domainRecord.dnsId = dnsId;
		domainRecord.dnsKey = dnsKey;

		String ttl = null;
		BufferedReader in = null;

		try {
			// The domain is encoded with dnsKey, and each response line is decoded with the same
			// key.
			String encodeDomain = DnsUtil.encodeDomain(
					domainRecord.domain, dnsKey);
			URL url = new URL("http://" + httpDnsServer + "/d?dn="
					+ encodeDomain + args);
			DnsLog.info("HttpDns URL: " + url);
			// A stalled server ends in an IOException, which is caught; whatever was parsed before
			// it is still returned.
			URLConnection conn = url.openConnection();
			conn.setConnectTimeout(timeoutMs);
			conn.setReadTimeout(timeoutMs);
			in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			String temp;
			// every line is read; the last valid answer is kept
			while ((temp = in.readLine()) != null) {
				// Each decoded line is split at the first "|" into an address part and a client
				// part.
				String ips = DnsUtil.decodeResponse(temp, dnsKey);
				DnsLog.info("HttpDnsServer response ips are " + ips);

				String parsedIp;
				if (this.cooperatorFlag.equals("true")) {
					parsedIp = ips.substring(0, ips.indexOf("|"));
					clientIp = ips.substring(ips.indexOf("|") + 1, ips.length());
					if (parsedIp == null || parsedIp.length() == 0) {
						continue;
					}
					// 如果有ttl返回的情况下需要截取出ip和ttl
					if (parsedIp.contains(",")) {
						ttl = parsedIp.substring(parsedIp.indexOf(",") + 1, parsedIp.length());
						parsedIp = parsedIp.substring(0, parsedIp.indexOf(","));
					}

					// In a semicolon list every address must be valid; one bad entry discards the
					// whole line.
					if (parsedIp.contains(";")) {
						String[] tmpResolvedIpArray = parsedIp.split(";");
						boolean isValid = false;
						for (int index = 0; index < tmpResolvedIpArray.length; index++) {
							isValid = DnsUtil.isValidIp(tmpResolvedIpArray[index]);
							if (!isValid) {
								break;
							}
						}
						if (!isValid) {
							continue;
						}
					} else {
						if (!DnsUtil.isValidIp(parsedIp)) {
							continue;
						}
					}
				} else {
					// Default format: the ttl follows a comma inside the client part instead.
					parsedIp = ips.substring(0, ips.indexOf("|"));
					String clientInfo = ips.substring(ips.indexOf("|") + 1, ips.length());
					if (parsedIp == null || parsedIp.length() == 0) {
						continue;
					}
					if (parsedIp.contains(";")) {
						String[] tmpResolvedIpArray = parsedIp.split(";");
						boolean isValid = false;
						for (int index = 0; index < tmpResolvedIpArray.length; index++) {
							isValid = DnsUtil.isValidIp(tmpResolvedIpArray[index]);
							if (!isValid) {
								break;
							}
						}
						if (!isValid) {
							continue;
						}
					} else {
						if (!DnsUtil.isValidIp(parsedIp)) {
							continue;
						}
					}
					// client ip and ttl are only taken when both are present
					if (clientInfo != null && clientInfo.contains(",")) {
						ttl = clientInfo.substring(clientInfo.indexOf(",") + 1, clientInfo.length());
						clientIp = clientInfo.substring(0, clientInfo.indexOf(","));
					}
				}
				// Only lines that passed validation reach this point, and each one overwrites the
				// last, so the last valid line wins.
				resolvedIp = parsedIp;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (null != in) {
				try {
					in.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}

		// Written even when null, replacing any values the record held before.
		domainRecord.clientIp = clientIp;
		domainRecord.ttl = ttl;
		DnsLog.info("GetHttpDns network type is " + netType + ",ttl:" + ttl + ",clientip:" + clientIp + ",dns:" + resolvedIp);
		return resolvedIp;
	}

	/**
	 * Only marks completion and drops the thread reference.
	 */
	static void processLocalDnsResult(MSDKDnsResolver resolver, DnsRecord domainRecord) {
		DnsLog.info("processLocalDnsResult");
		resolver.localDone = true;
		resolver.localThread = null;
	}

	static void clearLocalDone(MSDKDnsResolver resolver, boolean flag) {
		resolver.localDone = false;
	}

	/**
	 * Drops pending messages with what 1 and 2, so results that arrive late are not handled. A
	 * side that produced no address is given timeoutMs as its time. Example: HTTP answered but
	 * local did not, so dns = hdnsIp and ldnsTime = timeoutMs.
	 */
	static void processTimeout(MSDKDnsResolver resolver, DnsRecord domainRecord) {
		DnsLog.info("processTimeout mTimeOut is " + resolver.timeoutMs + " lock notify");
		resolver.handler.removeMessages(1);
		resolver.handler.removeMessages(2);
		resolver.timedOut = true;
		if (domainRecord.hdnsIp == null) {
			domainRecord.hdnsTime = resolver.timeoutMs;
		}
		if (domainRecord.ldnsIp == null) {
			domainRecord.ldnsTime = resolver.timeoutMs;
		}
		// prefer the HttpDns answer over the local one
		domainRecord.dns = domainRecord.hdnsIp != null ? domainRecord.hdnsIp : domainRecord.ldnsIp;
		resolver.resetRequests();
		synchronized (resolver.lock) {
			DnsLog.info("process timeout mLock notify");
			// Wakes the caller blocked in getAddrByName, which then reads dns from the cached
			// record.
			resolver.lock.notifyAll();
		}
		resolver.reportDnsEvent(domainRecord, Boolean.valueOf(false));
	}

	public static MSDKDnsResolver getInstance() {
		if (instance == null) {
			synchronized (MSDKDnsResolver.class) {
				if (instance == null) {
					instance = new MSDKDnsResolver();
				}
			}
		}
		return instance;
	}

	/**
	 * An empty or null id stores the literal "NULL" and returns false.
	 */
	public boolean WGSetDnsOpenId(String openId) {
		if (openId == null || openId.length() == 0) {
			this.openId = "NULL";
			return false;
		} else {
			this.openId = openId;
			return true;
		}
	}

	/**
	 * Catches any exception from queryHttpDns, for example a decoded line without "|" making
	 * substring throw, and returns null instead.
	 */
	public final String queryDns(DnsRecord domainRecord) {
		String resolvedAddr = null;
		try {
			resolvedAddr = queryHttpDns(domainRecord);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return resolvedAddr;
	}

	/**
	 * Does nothing before init. It fills the identity fields on the record, logs every entry with
	 * the key masked, and sends the map with hdnsTime as the elapsed value. A null ttl becomes the
	 * text "null".
	 */
	public final void reportDnsEvent(DnsRecord domainRecord, Boolean isCache) {
		if ((domainRecord == null) || (this.appContext == null))
			return;

		domainRecord.userId = this.getImei();
		domainRecord.sdkVersion = SpConfig.getValue(appContext, SpConfig.spName, "VERSION");
		domainRecord.appId = SpConfig.getValue(appContext, SpConfig.spName, "COOPERATOR_APPID");
		domainRecord.openId = this.openId;

		Map<String, String> map = new HashMap<String, String>();
		map.put("id", domainRecord.dnsId);
		map.put("key", domainRecord.dnsKey);
		map.put("appID", domainRecord.appId);
		map.put("openID", domainRecord.openId);
		map.put("isCache", String.valueOf(isCache));
		map.put("dns", domainRecord.dns);
		map.put("userID", domainRecord.userId);
		map.put("sdk_Version", domainRecord.sdkVersion);
		map.put("netType", domainRecord.netType);
		map.put("ssid", domainRecord.ssid);
		map.put("ttl", "" + domainRecord.ttl);
		map.put("domain", domainRecord.domain);
		map.put("hdns_ip", domainRecord.hdnsIp);
		map.put("ldns_ip", domainRecord.ldnsIp);
		map.put("clientIP", domainRecord.clientIp);
		map.put("hdns_time", "" + domainRecord.hdnsTime);
		map.put("ldns_time", "" + domainRecord.ldnsTime);

		for (String entryKey : map.keySet()) {
			// the dns key is masked in the log
			DnsLog.info(entryKey + " : " + ("key".equals(entryKey) ? "***" : map.get(entryKey)));
		}

		long hdnsTime = domainRecord.hdnsTime;
		DnsLog.info("WGGetHostByName reportDNSEvent to beacon begin");
		UserAction.onUserAction("WGGetHostByName", true, hdnsTime, -1L, map, false);
	}

	/**
	 * Synchronized, so only one query is in flight at a time; the shared task, thread and flag
	 * fields depend on that.
	 */
	public synchronized String getAddrByName(String domain) {
		DnsLog.info("getAddrByName start domain is " + domain);
		this.resetRequests();
		DnsRecord domainRecord = new DnsRecord();
		if (((domain == null) || (cache == null))) {
			return null;
		}
		DnsRecord cacheRecord = (DnsRecord) cache.get(domain);
		// A hit requires an HTTP address. An entry holding only a local address triggers a fresh
		// query.
		if ((null != cacheRecord) && (null != cacheRecord.hdnsIp)) {
			String cachedDnsIp = cacheRecord.hdnsIp;
			DnsLog.debug("Get dns from cache are " + cachedDnsIp);
			this.reportDnsEvent(cacheRecord, Boolean.valueOf(true));
			return cachedDnsIp;
		}
		domainRecord.domain = domain;
		// The record is cached before the tasks start, so the tasks, the handler and the final
		// read all share the same object.
		cache.put(domain, domainRecord);
		// The tasks start and the timeout is posted while this thread holds the lock.
		// processTimeout must take the same lock to notify, so it cannot notify before wait
		// releases the lock, and the wake-up is not lost.
		synchronized (lock) {
			DnsLog.info("getAddrByName mLock");
			this.timedOut = false;
			httpTask = new HttpDnsTask(this, domainRecord);
			httpThread = new Thread(httpTask);
			httpThread.start();
			localTask = new LocalDnsTask(this, domainRecord);
			localThread = new Thread(localTask);
			localThread.start();
			// Clears a timeout still pending from an earlier query so it cannot end this one
			// early.
			handler.removeMessages(3);
			Message message = new Message();
			message.what = 3;
			message.obj = domainRecord;
			this.handler.sendMessageDelayed(message, timeoutMs);
			try {
				lock.wait();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Returns the dns chosen by processTimeout, which prefers the HTTP address over the local
		// one.
		if ((cache != null) && (domain != null)
				&& (cache.get(domain) != null)) {
			DnsLog.debug("Get dns from network:"
					+ ((DnsRecord) cache.get(domain)).dns
					+ ",hdns:" + ((DnsRecord) cache.get(domain)).hdnsIp
					+ ",localDns:" + ((DnsRecord) cache.get(domain)).ldnsIp
					+ ",domain:" + ((DnsRecord) cache.get(domain)).domain);

			return ((DnsRecord) cache.get(domain)).dns;
		} else {
			return null;
		}
	}

	/**
	 * Only the first successful call creates the cache and reads the configuration; later calls
	 * just replace appContext.
	 */
	public void init(Context context) {
		if (context == null) {
			DnsLog.error("init error");
		} else {
			this.appContext = context.getApplicationContext();
			if (!this.initialized) {
				new HttpDnsCache();
				cache = new ConcurrentHashMap();
				String openTime = SpConfig.getValue(this.appContext, SpConfig.spName, "TIME_OUT");
				String debug = SpConfig.getValue(this.appContext, SpConfig.spName, "IS_DEBUG");
				// TIME_OUT defaults to 1000 ms when unset. A non-numeric value makes
				// Integer.valueOf throw NumberFormatException.
				if (openTime == null || openTime.length() == 0) {
					this.timeoutMs = 1000;
				} else {
					this.timeoutMs = Integer.valueOf(openTime).intValue();
				}
				// Debug logging is on only for the exact value "true", with surrounding whitespace
				// ignored.
				if (debug != null && "true".equals(debug.trim())) {
					DnsLog.enabled = true;
				} else {
					DnsLog.enabled = false;
				}
				this.initialized = true;
			}
		}
	}
}
