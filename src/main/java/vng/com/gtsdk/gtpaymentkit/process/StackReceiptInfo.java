/*
 * Keeps two in-memory lists of purchase receipts, under the keys "gtPendingReceipt" and
 * "gtVerifyReceipt", and writes a list to cache through PaymentUtils.saveListToCache whenever it
 * changes. A single shared instance is built lazily. Its constructor seeds both lists, then
 * reloads persisted data and folds everything it finds into the pending list. Callers add and
 * remove receipts by key, drain due receipts with popAllAtTime, or peek at the oldest one. Through
 * add, a receipt already held under either key is refused, so it sits in at most one list.
 */
package vng.com.gtsdk.gtpaymentkit.process;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import vng.com.gtsdk.core.helper.Log;
import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.gtpaymentkit.helper.PaymentUtils;
import vng.com.gtsdk.gtpaymentkit.model.ReceiptInfo;

class StackReceiptInfo {

	private static StackReceiptInfo instance = null;
	/**
	 * Only the two keys accepted by invalidKey are ever put here. Lists are changed in place, and
	 * save persists those same list objects.
	 */
	private final HashMap<String, ArrayList<ReceiptInfo>> mapReceiptInfo;

	public static StackReceiptInfo getInstance() {
		if (instance == null) {
			synchronized (StackReceiptInfo.class) {
				if (instance == null) {
					instance = new StackReceiptInfo();
				}
			}
		}

		return instance;
	}

	private StackReceiptInfo() {
		mapReceiptInfo = new HashMap<>();
		mapReceiptInfo.put("gtPendingReceipt", new ArrayList<>());
		mapReceiptInfo.put("gtVerifyReceipt", new ArrayList<>());
		load();
	}

	private void load() {
		String dataPending = Utils.loadString("gtPendingReceipt");
		String dataVerify = Utils.loadString("gtVerifyReceipt");
		String gtverifydata = Utils.loadString("gtverifydata");

		ArrayList<ReceiptInfo> pendingReceiptsList;
		ArrayList<ReceiptInfo> verifyReceiptsList;

		final Type listType = new TypeToken<ArrayList<ReceiptInfo>>() {
		}.getType();

		Gson gson = new Gson();

		// If either newer key holds data, both are parsed and merged into the pending list, so
		// receipts saved as verified come back as pending. The older "gtverifydata" entry is read
		// only when both newer keys are empty.
		if (!TextUtils.isEmpty(dataPending) || !TextUtils.isEmpty(dataVerify)) {
			pendingReceiptsList = gson.fromJson(dataPending, listType);
			verifyReceiptsList = gson.fromJson(dataVerify, listType);

			addAll("gtPendingReceipt", pendingReceiptsList);
			addAll("gtPendingReceipt", verifyReceiptsList);
		} else if (!TextUtils.isEmpty(gtverifydata)) {
			addAll("gtPendingReceipt", gson.fromJson(gtverifydata, listType));
		}

		Log.d("GoogleIAPService: ", "get Data: " + gson.toJson(mapReceiptInfo));
	}

	public boolean addAll(String key, ArrayList<ReceiptInfo> receiptInfoList) {
		if (invalidKey(key) || !Utils.hasItems(receiptInfoList)) {
			return false;
		}

		// Items are added with saving off, and the list is written once afterwards. Duplicates,
		// including ones already held under the other key, are skipped silently by add.
		for (ReceiptInfo receiptInfo : receiptInfoList) {
			add(key, receiptInfo, false);
		}

		//Save
		save(key);

		return true;
	}

	public boolean add(String key, ReceiptInfo receiptInfo) {
		return add(key, receiptInfo, true);
	}

	public boolean add(String key, ReceiptInfo receiptInfo, boolean isSave) {
		// The duplicate check covers both keys, so a receipt held as pending cannot also be added
		// as verify, and the other way round.
		if (!invalidKey(key) && receiptInfo != null && !contains(receiptInfo)) {
			addReceipt(key, receiptInfo, isSave);
			return true;
		} else {
			return false;
		}
	}

	private void addReceipt(String key, ReceiptInfo receiptInfo, boolean isSave) {
		ArrayList<ReceiptInfo> list = getReceiptListFromKey(key);

		//Check exist
		if (list.contains(receiptInfo)) {
			return;
		}

		//Add
		list.add(receiptInfo);
		mapReceiptInfo.put(key, list);

		//Save
		if (isSave) {
			save(key);
		}
	}

	public ArrayList<ReceiptInfo> popAllAtTime(String key) {
		if (invalidKey(key)) {
			return new ArrayList<>();
		}

		ArrayList<ReceiptInfo> list = getReceiptListFromKey(key);

		if (!Utils.hasItems(list)) {
			return new ArrayList<>();
		}

		ArrayList<ReceiptInfo> removeTimeout = new ArrayList<>();

		// Each receipt whose update time is at or before now is collected. For example, with now =
		// 150, receipts stamped 100 and 150 are popped and one stamped 200 stays.
		for (int idx = 0; idx < list.size(); idx++) {
			ReceiptInfo receiptInfo = list.get(idx);

			long timestamp = receiptInfo.getTimeUpdate();

			if (timestamp <= Long.parseLong(Utils.getTimeStamp())) {
				removeTimeout.add(receiptInfo);
			}
		}

		// Removal and save run even when nothing is due. The returned list is a separate object
		// from the stored one.
		list.removeAll(removeTimeout);
		save(key);

		return removeTimeout;
	}

	public ReceiptInfo get(String key, int idx) {
		if (invalidKey(key)) {
			return null;
		}

		ArrayList<ReceiptInfo> list = getReceiptListFromKey(key);

		if (!Utils.hasItems(list)) {
			return null;
		}

		return list.get(idx);
	}

	public boolean remove(String key, ReceiptInfo receiptInfo) {
		return remove(key, receiptInfo, true);
	}

	public boolean remove(String key, ReceiptInfo receiptInfo, boolean isSave) {
		if (!invalidKey(key) && receiptInfo != null && contains(key, receiptInfo)) {
			removeReceipt(key, receiptInfo, isSave);
			return true;
		} else {
			return false;
		}
	}

	private void removeReceipt(String key, ReceiptInfo receiptInfo, boolean isSave) {
		ArrayList<ReceiptInfo> list = getReceiptListFromKey(key);

		//Check exist
		if (!list.contains(receiptInfo)) {
			return;
		}

		//Remove
		list.remove(receiptInfo);
		mapReceiptInfo.put(key, list);

		//Save
		if (isSave) {
			save(key);
		}
	}

	public ReceiptInfo getFirstUpdateTime(String key) {
		if (invalidKey(key)) {
			return null;
		}

		ArrayList<ReceiptInfo> list = getReceiptListFromKey(key);

		if (!Utils.hasItems(list)) {
			return null;
		}

		// The sort reorders the stored list itself, ascending by update time, so later get(key,
		// idx) calls see this order. The new order is not written to cache until some other change
		// calls save.
		Collections.sort(list, new Comparator<ReceiptInfo>() {
			@Override
			public int compare(ReceiptInfo a, ReceiptInfo b) {
				return Long.compare(a.getTimeUpdate(), b.getTimeUpdate());
			}
		});

		return list.get(0);
	}

	public boolean hasItems(String key) {
		return Utils.hasItems(getReceiptListFromKey(key));
	}

	private void save(String key) {
		//Check key
		if (invalidKey(key)) {
			return;
		}

		PaymentUtils.saveListToCache(getReceiptListFromKey(key), key);
	}

	private ArrayList<ReceiptInfo> getReceiptListFromKey(String key) {
		//Check key
		if (invalidKey(key)) {
			// A bad key gets a fresh list that is never stored, so anything written to it is lost.
			return new ArrayList<>();
		}

		ArrayList<ReceiptInfo> list = mapReceiptInfo.get(key);

		//Check exist
		//Create
		if (list == null) {
			list = new ArrayList<>();
			mapReceiptInfo.put(key, list);
		}

		return list;
	}

	public boolean contains(ReceiptInfo receiptInfo) {
		return contains("gtPendingReceipt", receiptInfo) || contains("gtVerifyReceipt", receiptInfo);
	}

	/**
	 * Builds a probe receipt with only productID set. Whether it matches a stored receipt depends
	 * on ReceiptInfo's equals.
	 */
	public boolean contains(String productID) {
		HashMap<String, String> params = new HashMap<>();
		params.put("productID", productID);
		return contains(new ReceiptInfo(params));
	}

	public boolean contains(String key, ReceiptInfo receiptInfo) {
		//Check key
		if (invalidKey(key)) {
			return false;
		}

		ArrayList<ReceiptInfo> list = getReceiptListFromKey(key);

		return Utils.hasItems(list) && list.contains(receiptInfo);
	}

	private boolean invalidKey(String key) {
		// Because && binds tighter than ||, this is true for an empty key or for any key that is
		// neither of the two list names.
		return Utils.isTextEmpty(key) || !key.equals("gtPendingReceipt") && !key.equals("gtVerifyReceipt");
	}
}
