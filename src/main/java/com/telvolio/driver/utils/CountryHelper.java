package com.telvolio.driver.utils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

public class CountryHelper {

  /** "44" gives "GB", an unknown code "ZZ". */
  public static String getIsoCode(String countryCode) {
    return PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(Integer.parseInt(countryCode));
  }
}
