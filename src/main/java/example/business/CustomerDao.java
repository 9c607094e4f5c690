/*
 * Declares the customer persistence operations: list all, fetch by id, and add.
 */
package example.business;

import example.domain.Customer;

import java.util.List;

public interface CustomerDao {
	
	List<Customer> getAll();
	
	Customer get(int id);
	
	void add(Customer customer);
	
}
