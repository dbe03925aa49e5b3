package com.dalrotec;

/**
 * Plain stand-in for the maker's CA sign-in library (com.dalrotec.CertAuthentication, not served):
 * the two-step handshake CACoreCheck drives, with only the members it calls.
 */
public interface CertAuthentication {

	/** checks the client's certificate message; 0 when it is accepted, else an error code */
	int handleCCM(CCMInfo ccm);

	/** builds the server's certificate message for an accepted client; 0 on success */
	int createSCM(CCMInfo ccm, SCMInfo scm);

	/** opens the key the client sends back in step 2 into scm's passwdKey; 0 on success */
	int handleSCM(CCMInfo ccm, SCMInfo scm);

	/** opens an enveloped key; null when it is not one */
	String envelopeDeEncrypt(String envelope);
}
