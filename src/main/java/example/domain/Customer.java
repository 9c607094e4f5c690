/*
 * Maps one CUSTOMER row to an object through JPA field annotations, with the ID assigned by the
 * database on insert; getters and setters expose the three columns.
 */
package example.domain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 顧客。CUSTOMERテーブルの1行に対応するJPAエンティティ。
 */
@Entity
@Table(name = "CUSTOMER")
public class Customer {

	// IDは挿入時にデータベースが採番する
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	private int id;

	@Column(name = "NAME")
	private String name;

	@Column(name = "ADDRESS")
	private String address;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Id 1, name A and address B print as three lines: id:1, name:A, address:B; an unset name
	 * prints null.
	 */
	public String toString() {
		return "id:" + id + "\nname:" + name + "\naddress:" + address;
	}
}
