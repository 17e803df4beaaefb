package com.telvolio.driver.models.data;

/** What the profile steps collect. */
public class RegisterPilotData extends PilotData {
}
