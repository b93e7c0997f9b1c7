/*
 * Declares a flow that can dismiss, show certificate activation for an optional code, or show a
 * purchase proposal tagged with an optional event name. DefaultImpls helpers let callers leave
 * those arguments out by setting bit 1 of a mask, and they reject a non-null marker.
 */
package com.valvinex.products.domain;

import app.activation.CertificateCode;
import com.valvinex.analytics.ParamsRepository;

public interface ProductsCertificateFlow {
	void dismiss();

	void showCertificateActivationFlow(CertificateCode certificateCode);

	void showVmiPurchaseProposal(ParamsRepository.EventName eventName);

	public abstract static class DefaultImpls {
		// Passes null for certificateCode when its bit is set in mask
		public static void showCertificateActivationFlow$default(ProductsCertificateFlow flow, CertificateCode certificateCode, int mask, Object marker) {
			// A non-null marker throws UnsupportedOperationException; with mask 1 any given
			// certificateCode is replaced by null, while with mask 0 it is passed on unchanged.
			if (marker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showCertificateActivationFlow");
			} else {
				if ((mask & 1) != 0) {
					certificateCode = null;
				}

				flow.showCertificateActivationFlow(certificateCode);
			}
		}

		// Passes null for eventName when its bit is set in mask
		public static void showVmiPurchaseProposal$default(ProductsCertificateFlow flow, ParamsRepository.EventName eventName, int mask, Object marker) {
			// Same rule for eventName: mask 1 sends null, mask 0 forwards the caller's value, and
			// a non-null marker throws.
			if (marker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showVmiPurchaseProposal");
			} else {
				if ((mask & 1) != 0) {
					eventName = null;
				}

				flow.showVmiPurchaseProposal(eventName);
			}
		}
	}
}
