/*
 * One pilot's account, vehicle, document and bank details, which Gson maps to and from JSON for
 * the backend and the stored session.
 */
package com.telvolio.driver.models.data;

import java.util.HashMap;

public class PilotData {
  public String phoneNo, name, email;
  public String vehicleBrand, horsePower, modelYear, chasisNumber, engineNumber;
  public boolean exciseVerified;
  public HashMap<String, String> documents = new HashMap<>();
  public String bankName, accountNumber;
  public String getPhoneNo() { return phoneNo; }
}
