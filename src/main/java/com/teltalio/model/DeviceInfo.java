/*
 * Reads SIM and network details from the telephony service obtained at construction, giving a
 * numeric mobile country code and a country code string.
 */
package com.teltalio.model;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

public final class DeviceInfo {

	private Context context;
	private TelephonyManager telephony;
	private int maxRetries = 10;
	public final String tag = "DEVICE_INFO";
	
	public DeviceInfo(Context context) {
		this.context = context;
		telephony = (TelephonyManager)this.context.getSystemService(
				Context.TELEPHONY_SERVICE);
	}
	
	public final int getMcc()
	{
		// The SIM operator string starts with the three-digit country code; e.g. "310260" yields
		// 310. Null or empty gives 0.
		String networkOperator = telephony.getSimOperator();
		if (networkOperator != null && !networkOperator.equals("")) {
			return Integer.parseInt(networkOperator.substring(0,3));
		}
		
		return 0;
	}
	
	public final String getCountryCode()
	{	
		// Falls back to the default locale's country when the network reports an empty code.
		String code = telephony.getNetworkCountryIso();
		if (code.equals("") || code == null)
		{
			code = Locale.getDefault().getCountry();
		}

		return code;
	}
	
}
