/*
 * Names of the documents asked for at sign-up.
 */
package com.telvolio.driver.models.data;

import java.util.ArrayList;

public class SignUpSettings {
  public ArrayList<String> documents = new ArrayList<>();
}
