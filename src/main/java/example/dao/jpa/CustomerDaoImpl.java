/*
 * Implements the customer persistence operations through Spring's JPA template, which
 * JpaDaoSupport supplies from its configured entity manager factory.
 */
package example.dao.jpa;

import example.business.CustomerDao;
import example.domain.Customer;

import java.util.List;

import org.springframework.orm.jpa.support.JpaDaoSupport;

public class CustomerDaoImpl extends JpaDaoSupport implements CustomerDao {

	public void add(Customer customer) {
		this.getJpaTemplate().persist(customer);
		// Flush writes the pending insert to the database now rather than waiting for the
		// transaction to end.
		this.getJpaTemplate().flush();
	}

	public Customer get(int id) {
		return this.getJpaTemplate().find(Customer.class, id);
	}

	@SuppressWarnings("unchecked")
	public List<Customer> getAll() {
		return this.getJpaTemplate().find("SELECT c FROM Customer c");
	}
}
