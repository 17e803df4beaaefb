package com.telvolio.driver.models.data;

import java.util.ArrayList;

/**
 * What a driver must give to sign up: the documents by name.
 */
public class SignUpSettings {
  public ArrayList<String> documents = new ArrayList<>();
}
