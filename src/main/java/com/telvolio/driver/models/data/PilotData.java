package com.telvolio.driver.models.data;

import java.util.HashMap;

/**
 * A driver's account as the backend gives it, kept in the session.
 */
public class PilotData {
  public String phoneNo, name, email;
  public String vehicleBrand, horsePower, modelYear, chasisNumber, engineNumber;
  public boolean exciseVerified;
  /** Document name to the number the driver gave for it. */
  public HashMap<String, String> documents = new HashMap<>();
  public String bankName, accountNumber;

  public String getPhoneNo() { return phoneNo; }
}
