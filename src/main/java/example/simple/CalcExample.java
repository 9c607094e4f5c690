package example.simple;

/**
 * 2つの整数aとbの足し算と引き算を行う計算サンプル。
 */
public class CalcExample {

	private int a;

	private int b;

	public void setA(int a) {
		this.a = a;
	}

	public void setB(int b) {
		this.b = b;
	}

	/**
	 * @return a + b
	 */
	public int plus() {
		return a + b;
	}

	/**
	 * @return a - b
	 */
	public int minus() {
		return a - b;
	}
}
