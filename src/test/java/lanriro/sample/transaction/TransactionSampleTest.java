/*
 * Runs TransactionSample.main against an in-memory HSQLDB server started for each test, and checks
 * account balances over a separate JDBC connection. setUp must finish before main runs, because
 * main connects to the server that setUp starts. tearDown closes the connection and then stops the
 * server.
 */
package lanriro.sample.transaction;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.hsqldb.server.Server;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

public class TransactionSampleTest {

	private Server server;

	private Connection conn;

	// TransactionSampleの接続先(localhostの既定のポート、既定の別名)でHSQLDBサーバーを起動し、
	// 口座1に300000、口座2に50000を用意する
	@Before
	public void setUp() throws Exception {
		server = new Server();
		server.setAddress("localhost");
		server.setDatabaseName(0, "");
		server.setDatabasePath(0, "mem:transactiontest");
		server.setLogWriter(null);
		server.start();
		conn = DriverManager.getConnection("jdbc:hsqldb:hsql://localhost", "SA", "");
		ResourceDatabasePopulator populator = new ResourceDatabasePopulator();
		populator.addScript(new ClassPathResource("account.sql"));
		populator.populate(conn);
	}

	@After
	public void tearDown() throws Exception {
		conn.close();
		server.shutdown();
	}

	@Test
	public void testMain() throws Exception {
		TransactionSample.main(new String[0]);

		// A transfer of 100000 from account 1 to account 2: 300000 - 100000 and 50000 + 100000.
		assertBalances(200000, 150000);
	}

	@Test
	public void testMainRollsBackWhenDepositFails() throws Exception {
		// 口座2への入金(150000)だけが制約違反になる
		conn.createStatement().execute("ALTER TABLE ACCOUNT ADD CHECK (ID <> 2 OR BALANCE < 100000)");

		PrintStream stderr = System.err;
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		System.setErr(new PrintStream(err, true));
		try {
			TransactionSample.main(new String[0]);
		} finally {
			// Restored in finally so that stderr is back even if main throws.
			System.setErr(stderr);
		}

		// 失敗が表示され、口座1の出金も取り消される
		Assert.assertTrue(err.toString().contains("check constraint"));
		assertBalances(300000, 50000);
	}

	private void assertBalances(int balance1, int balance2) throws Exception {
		// Ordering by ID makes the first row account 1 and the second row account 2.
		ResultSet rs = conn.createStatement().executeQuery("SELECT BALANCE FROM ACCOUNT ORDER BY ID");
		rs.next();
		Assert.assertEquals(balance1, rs.getInt(1));
		rs.next();
		Assert.assertEquals(balance2, rs.getInt(1));
	}
}
