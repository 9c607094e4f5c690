/*
 * Takes a POSTed name and age, builds a message or an error text when the age is not an integer,
 * stores the name in the session for later requests such as the hobby servlet, and forwards to a
 * JSP that shows the message.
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

public class NameReceiverServlet extends HttpServlet {
	
	public void doPost(HttpServletRequest request,
						HttpServletResponse response)
	throws ServletException,IOException{
		//文字セットの設定
		request.setCharacterEncoding("Windows-31J");
		response.setContentType("text/html;charset=Windows-31J");
		
		//フォームから名前を取得
		String name = request.getParameter("name");
		if(name == null || name.length() == 0){
			name = "匿名希望";
		}
		
		String message = "";
		//フォームから年齢を取得
		try {
			// A missing or non-numeric age, such as "twenty", throws here and swaps in the error
			// text; the name is still saved to the session below. With an empty name and age "20"
			// the message is 匿名希望さんは20才です.
			int age = Integer.parseInt(request.getParameter("age"));
			//メッセージを保存
			message = name + "さんは" + age + "才です";
		} catch (NumberFormatException e) {
			//メッセージを保存
			message = "年齢には数値を記述してください";
		}
		
		//セッション属性に名前を保存
		HttpSession session = request.getSession();
		session.setAttribute("name",name);
		
		//リクエスト属性にメッセージを保存
		request.setAttribute("message", message);
		
		forward(request,response,"/receiver.jsp");
	}
	
	/**
	 * 指定したURIのJSPへフォワードする
	 * @param request HTTPリクエスト
	 * @param response HTTPレスポンス
	 * @throws ServletException サーブレットエラー
	 * @throws IOException 入出力エラー
	 */
	protected void forward(HttpServletRequest request,
							HttpServletResponse response,
							String uri)
	throws ServletException,IOException
	{
		//転送先を選定する
		ServletContext context = getServletContext();
		RequestDispatcher rd = context.getRequestDispatcher(uri);
		rd.forward(request,response);
	}
}
