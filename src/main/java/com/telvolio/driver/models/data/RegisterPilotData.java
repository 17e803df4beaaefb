package com.telvolio.driver.models.data;

/**
 * What the profile steps collect, one step after the other.
 */
public class RegisterPilotData extends PilotData {
}
