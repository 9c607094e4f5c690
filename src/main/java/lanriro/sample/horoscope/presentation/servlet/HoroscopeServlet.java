/*
 * Handles a POSTed form of name and sign number: an empty name gets a default, the sign becomes a
 * Horoscope fortune or an error text when it is not numeric, the name goes into the session and
 * the text into the request, and a JSP under WEB-INF renders them.
 */
package lanriro.sample.horoscope.presentation.servlet;

import lanriro.sample.horoscope.business.service.Horoscope;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * 星座から本日の運勢を占うServlet。
 * 占いの業務ロジックはHoroscopeクラスに委譲する。
 * 名前はsessionに、結果のメッセージはrequestに格納し、forwardメソッドでJSPへ遷移する。
 */

public class HoroscopeServlet extends HttpServlet {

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
		// The request encoding has to be set before the first getParameter call, or the Japanese
		// form values are decoded with the container's default charset.
		response.setContentType("text/html;charset=Windows-31J");
		// フォームから名前を取得
		String name = request.getParameter("name");
		if (name == null || name.length() == 0) {
			name = "匿名希望";
		}

		// 表示するメッセージ
		String message = "";

		// A missing parameter also lands in the catch, because Integer.valueOf(null) throws
		// NumberFormatException; a numeric value like "99" parses and gets Horoscope's fallback
		// text instead.
		try {
			// フォームから星座を取得
			Integer constellation = Integer.valueOf(request
					.getParameter("constellation"));

			Horoscope horoscope = new Horoscope();

			// 占い処理はHoroscopeクラスに委譲する
			message = horoscope.doHoroscope(constellation);

		} catch (NumberFormatException e) {
			// 星座が未指定、または数値でない場合
			message = "星座の選択ミス";
		}

		// セッション属性に名前を保存
		HttpSession session = request.getSession();
		session.setAttribute("name", name);

		// リクエスト属性にメッセージを保存
		request.setAttribute("message", message);

		forward(request, response, "/WEB-INF/result.jsp");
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
