/*
 * Tests CalcExample's two operations, each on a fresh instance with operands set through setters:
 * 1 plus 3 gives 4, and 5 minus 3 gives 2.
 */
package example.simple;

import org.junit.Assert;
import org.junit.Test;

public class CalcExampleTest {

    @Test
    public void testPlus() {
        CalcExample ce = new CalcExample();
        ce.setA(1);
        ce.setB(3);
        Assert.assertEquals(4, ce.plus());
    }

    @Test
    public void testMinus() {
        CalcExample ce = new CalcExample();
        ce.setA(5);
        ce.setB(3);
        Assert.assertEquals(2, ce.minus());
    }
}
