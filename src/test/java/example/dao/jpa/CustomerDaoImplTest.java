/*
 * Tests the JPA customer DAO against a real database with DbUnit. Before each test, setUp resets
 * the CUSTOMER data from a flat XML data set over a connection taken from the test context's data
 * source. Each test then loads the application context, gets the DAO bean and calls one DAO
 * method. testAdd compares the whole table after the insert with an expected XML data set. The two
 * read tests check the field values of the seeded rows.
 */
package example.dao.jpa;

import example.business.CustomerDao;
import example.domain.Customer;

import java.sql.Connection;
import java.util.List;

import javax.sql.DataSource;

import org.dbunit.Assertion;
import org.dbunit.database.DatabaseConnection;
import org.dbunit.database.IDatabaseConnection;
import org.dbunit.dataset.IDataSet;
import org.dbunit.dataset.ITable;
import org.dbunit.dataset.xml.FlatXmlDataSet;
import org.dbunit.operation.DatabaseOperation;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class CustomerDaoImplTest {

	// テスト用DB接続先(testApplicationContext.xml)
	protected IDatabaseConnection getConnection() throws Exception {

		// Each call builds a new test context, opens a new connection and closes the context;
		// the caller closes the connection.
		ClassPathXmlApplicationContext testFactory = new ClassPathXmlApplicationContext("testApplicationContext.xml");
		DataSource ds = (DataSource) testFactory.getBean("dataSource");
		Connection connection = ds.getConnection();
		testFactory.close();

		// DbUnit looks up tables in the USER01 schema when it reads metadata and runs operations.
		return new DatabaseConnection(connection, "USER01");
	}

	// テスト用データの準備
	@Before
	public void setUp() throws Exception {
		IDatabaseConnection connection = getConnection();
		// CLEAN_INSERT deletes every row from the tables in the data set and then inserts the data
		// set's rows. Each test therefore starts from the same contents, even after testAdd has
		// inserted a row.
		DatabaseOperation.CLEAN_INSERT.execute(
				connection,
				new FlatXmlDataSet(getClass().getResourceAsStream("/example/dao/jpa/CustomerDaoImplTest.xml")));
		connection.close();
	}

	@Test
	public void testAdd() throws Exception {

		// テスト対象のDAO Classのインスタンス生成
		ClassPathXmlApplicationContext factory = new ClassPathXmlApplicationContext("applicationContext.xml");
		CustomerDao customerDao = (CustomerDao) factory.getBean("customerDao");

		// No id is set here; the expected XML must match whatever id the database assigns after
		// the seeded rows.
		Customer customer = new Customer();
		customer.setName("customer03");
		customer.setAddress("address 03");

		// Daoの本体操作
		customerDao.add(customer);

		// データベースの内容を取得(期待値)
		IDataSet expectedDataSet = new FlatXmlDataSet(this.getClass()
				.getResourceAsStream(
						"/example/dao/jpa/CustomerDaoImplTest-add-result.xml"));

		ITable expected = expectedDataSet.getTable("CUSTOMER");

		// データベースの内容を取得(実際)
		IDatabaseConnection connection = getConnection();
		// Ordering by ID gives a stable row order, so the rows line up with the expected table row
		// by row.
		ITable actual = connection.createQueryTable("CUSTOMER", "SELECT * FROM CUSTOMER ORDER BY ID");

		// データベースの内容(期待値、実際)を比較
		Assertion.assertEquals(expected, actual);
		connection.close();
		factory.close();
	}

	@Test
	public void testGet() {

		// テスト対象のDAO Classのインスタンス生成
		ClassPathXmlApplicationContext factory = new ClassPathXmlApplicationContext("applicationContext.xml");
		CustomerDao customerDao = (CustomerDao) factory.getBean("customerDao");

		// 準備：(xmlによるテスト用データの準備で十分)
		// テスト対象の操作
		Customer customer = customerDao.get(301);

		// 結果の検証
		Assert.assertEquals("customer01", customer.getName());
		Assert.assertEquals("address 01", customer.getAddress());
		factory.close();
	}

	@Test
	public void testGetAll() {

		// テスト対象のDAO Classのインスタンス生成
		ClassPathXmlApplicationContext factory = new ClassPathXmlApplicationContext("applicationContext.xml");
		CustomerDao customerDao = (CustomerDao) factory.getBean("customerDao");

		// 準備：(xmlによるテスト用データの準備で十分)
		// テスト対象の操作
		List<Customer> customers = customerDao.getAll();

		// 結果の検証
		Assert.assertEquals("customer01", customers.get(0).getName());
		Assert.assertEquals("address 01", customers.get(0).getAddress());
		Assert.assertEquals("customer02", customers.get(1).getName());
		Assert.assertEquals("address 02", customers.get(1).getAddress());
		factory.close();
	}

}
