/*
 * Builds a sentence from the name another servlet left in the session and the hobby sent by POST,
 * puts it in the request as message and forwards to a JSP that shows it. It relies on the name or
 * horoscope servlet having stored name first; without that, the default name is used.
 */
package lanriro.sample.servlet;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * セッションの名前とフォームの趣味からメッセージを作成するServlet。
 */
public class HobbyReceiverServlet extends HttpServlet {

	/**
	 * Post限定
	 * 
	 * @param request
	 *            リクエスト
	 * @param response
	 *            レスポンス
	 * @throws ServletException
	 *             コンテナエラー
	 * @throws IOException
	 *             接続エラー
	 */
	public void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		// 文字セットの設定
		request.setCharacterEncoding("Windows-31J");
		response.setContentType("text/html;charset=Windows-31J");
		// セッション属性から名前を取得
		HttpSession session = request.getSession();
		String name = (String) session.getAttribute("name");

		// getSession creates a session when none exists, so a first visit reaches this check with
		// no attribute and gets the default name.
		if (name == null || name.length() == 0) {
			name = "匿名希望";
		}

		// フォームから趣味を取得
		String hobby = request.getParameter("hobby");

		// メッセージを作成
		String message = name + "さんの趣味は" + hobby + "です";

		// リクエスト属性にメッセージを保存
		request.setAttribute("message", message);

		// Forwarding passes on the same request, so the JSP reads the message attribute set just
		// above.
		forward(request, response, "/hobbyreceiver.jsp");
	}

	/**
	 * 指定したURIのJSPへフォワードする
	 * 
	 * @param request
	 *            HTTPリクエスト
	 * @param response
	 *            HTTPレスポンス
	 * @throws ServletException
	 *             サーブレットエラー
	 * @throws IOException
	 *             入出力エラー
	 */
	protected void forward(HttpServletRequest request,
			HttpServletResponse response, String uri) throws ServletException,
			IOException {

		ServletContext context = getServletContext();
		RequestDispatcher rd = context.getRequestDispatcher(uri);
		rd.forward(request, response);
	}
}
