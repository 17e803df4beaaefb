/*
 * Maps a numeric calling code to libphonenumber's region code; non-numeric input throws
 * NumberFormatException.
 */
package com.telvolio.driver.utils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

public class CountryHelper {

  public static String getIsoCode(String countryCode) {
    return PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(Integer.parseInt(countryCode));
  }
}
