/*
 * Supplies a list of DownloadablePolicy items on each invoke call.
 */
package com.valvinex.patients.domain;

import app.patient.policy.DownloadablePolicy;
import java.util.List;

public interface PatientsListProvider {
	List<DownloadablePolicy> invoke();
}
