package com.crystaldecisions.sdk.framework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;

/**
 * The BusinessObjects Analytic import's logon and document lookup against the repository file bo/cms-repository.xml.
 */
public class RepositoryFileTest {

	private static String query(int id) {
		// the statement MIRBoAnalyticImport.lookupReportByID sends
		return "Select SI_ID, SI_NAME, SI_DATA From CI_INFOOBJECTS Where SI_ID=" + id + " And SI_KIND='Analytic' And SI_INSTANCE=0 ";
	}

	@Test
	public void theDocumentQueryFindsTheAnalyticDocument() throws Exception {
		String cms = new File(getClass().getResource("/bo/cms-repository.xml").toURI()).getPath();
		IEnterpriseSession session = CrystalEnterprise.getSessionMgr().logon("Administrator", "secret", cms, "secEnterprise");
		assertEquals(12, session.getEnterpriseVersion());
		assertEquals(-1, session.getUserInfo().getPasswordExpiry());
		IInfoStore store = (IInfoStore) session.getService("InfoStore");

		IInfoObject document = (IInfoObject) store.query(query(4711)).get(0);
		assertEquals("Sales by region", document.getTitle());
		assertEquals("<analytic><universe id=\"UNV_1\"/></analytic>", document.properties().getProperty("SI_DATA").getValue().toString());
		assertNull(document.properties().getProperty("SI_KIND"), "only the selected properties come back");

		assertTrue(store.query(query(4712)).isEmpty(), "an instance is no document");
		assertTrue(store.query(query(4713)).isEmpty(), "another kind is no Analytic document");
		IInfoObjects either = store.query("SELECT * FROM CI_INFOOBJECTS WHERE (SI_ID = 4712 OR SI_ID = 4713) AND SI_INSTANCE != 1");
		assertEquals("CrystalReport", ((IInfoObject) either.get(0)).properties().getProperty("SI_KIND").getValue());
		assertThrows(SDKException.class, () -> store.query("Select SI_ID From CI_INFOOBJECTS Where SI_ID="));

		session.logoff();
		assertThrows(SDKException.class, () -> store.query(query(4711)));
	}

	@Test
	public void logonChecksUserPasswordAndAuthentication() throws Exception {
		String cms = new File(getClass().getResource("/bo/cms-repository.xml").toURI()).getPath();
		ISessionMgr sessions = CrystalEnterprise.getSessionMgr();
		assertThrows(SDKException.class, () -> sessions.logon("Administrator", "wrong", cms, "secEnterprise"));
		assertThrows(SDKException.class, () -> sessions.logon("nobody", "secret", cms, "secEnterprise"));
		assertThrows(SDKException.class, () -> sessions.logon("analyst", "pw", cms, "secEnterprise"));
		assertThrows(SDKException.class, () -> sessions.logon("Administrator", "secret", cms + ".missing", "secEnterprise"));
		assertEquals(0, sessions.logon("analyst", "pw", cms, "secLDAP").getUserInfo().getPasswordExpiry(), "an expired password");
	}
}
