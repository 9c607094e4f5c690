/*
 * Checks that Customer's toString prints id, name and address as label:value lines joined by
 * newlines, with no trailing newline.
 */
package example.domain;

import org.junit.Assert;
import org.junit.Test;

public class CustomerTest {
	
	@Test
	public void testToString() {
		
		Customer customer = new Customer();
		customer.setId(100);
		customer.setName("customer01");
		customer.setAddress("address 01");
		
		Assert.assertEquals(
				"id:100\nname:customer01\naddress:address 01", 
				customer.toString());
		
	}
	
}
