/*
 * Drives three servlets as a browser would, through Spring mock requests that all share one mock
 * session. After each POST it checks the message request attribute, the session contents and the
 * forward target. The post helper initialises a servlet, sends name/value parameters and records
 * the message, so each assertion on message refers to the latest call. JUnit creates a fresh test
 * instance, and so a fresh session, for each test method.
 */
package lanriro.sample;

import lanriro.sample.horoscope.presentation.servlet.HoroscopeServlet;
import lanriro.sample.servlet.HobbyReceiverServlet;
import lanriro.sample.servlet.NameReceiverServlet;

import javax.servlet.http.HttpServlet;

import org.junit.Assert;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;

public class ServletsTest {

	// ブラウザ1つ分のセッション
	private final MockHttpSession session = new MockHttpSession();

	// 最後のPOSTのリクエスト属性message
	private Object message;

	@Test
	public void testNameThenHobby() throws Exception {
		// Stores the name in the session, which the hobby servlet below reads because its request
		// carries no name.
		MockHttpServletResponse response = post(new NameReceiverServlet(), "name", "山田", "age", "20");
		Assert.assertEquals("山田さんは20才です", message);
		Assert.assertEquals("山田", session.getAttribute("name"));
		Assert.assertEquals("/receiver.jsp", response.getForwardedUrl());

		response = post(new HobbyReceiverServlet(), "hobby", "釣り");
		Assert.assertEquals("山田さんの趣味は釣りです", message);
		Assert.assertEquals("/hobbyreceiver.jsp", response.getForwardedUrl());
	}

	@Test
	public void testHoroscope() throws Exception {
		MockHttpServletResponse response = post(new HoroscopeServlet(), "name", "山田", "constellation", "1");
		Assert.assertEquals("何かチャレンジしたいことを始める絶好のチャンスです", message);
		Assert.assertEquals("山田", session.getAttribute("name"));
		Assert.assertEquals("/WEB-INF/result.jsp", response.getForwardedUrl());
	}

	@Test
	public void testErrors() throws Exception {
		// 名前なしは匿名希望、年齢が数値でなければ入力を促す
		post(new NameReceiverServlet(), "name", "", "age", "二十");
		Assert.assertEquals("年齢には数値を記述してください", message);
		Assert.assertEquals("匿名希望", session.getAttribute("name"));

		// 星座が未選択、または1から12の外
		post(new HoroscopeServlet(), "name", "山田", "constellation", "");
		Assert.assertEquals("星座の選択ミス", message);
		// An out-of-range number yields a different message from an empty selection.
		post(new HoroscopeServlet(), "name", "山田", "constellation", "14");
		Assert.assertEquals("あなたは何座でしょうか？", message);

		// セッションに名前がない
		session.clearAttributes();
		post(new HobbyReceiverServlet(), "hobby", "釣り");
		Assert.assertEquals("匿名希望さんの趣味は釣りです", message);
	}

	// コンテナと同じくinitしてからserviceでPOSTを渡す
	private MockHttpServletResponse post(HttpServlet servlet, String... parameters) throws Exception {
		servlet.init(new MockServletConfig());
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/");
		request.setSession(session);
		// Parameters come as name/value pairs: ("hobby", "釣り") runs the loop once with i at 0, and
		// an odd count fails on parameters[i + 1].
		for (int i = 0; i < parameters.length; i += 2) {
			request.addParameter(parameters[i], parameters[i + 1]);
		}
		MockHttpServletResponse response = new MockHttpServletResponse();
		servlet.service(request, response);
		// Read after service returns, so it is null when the servlet sets no message.
		message = request.getAttribute("message");
		return response;
	}
}
