/*
 * A PilotData that the profile steps fill field by field before it is saved.
 */
package com.telvolio.driver.models.data;

public class RegisterPilotData extends PilotData {
}
