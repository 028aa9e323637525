// Stand-in for the stream reader of JPush's shaded copy of Gson (com.google.gson.jpush.b.a), which no
// registry serves; only what com.google.gson.jpush.b.b uses. It reads a JSON text and tells what kind
// of token comes next, with where that is.
package com.google.gson.jpush.b;

import java.io.IOException;
import java.io.Reader;

public class a {

	// Kinds of the next token; 0 means not looked at yet
	static final int BEGIN_OBJECT = 1;
	static final int END_OBJECT = 2;
	static final int BEGIN_ARRAY = 3;
	static final int END_ARRAY = 4;
	static final int TRUE = 5;
	static final int FALSE = 6;
	static final int NULL = 7;
	static final int SINGLE_QUOTED = 8;
	static final int DOUBLE_QUOTED = 9;
	static final int UNQUOTED = 10;
	static final int SINGLE_QUOTED_NAME = 12;
	static final int DOUBLE_QUOTED_NAME = 13;
	static final int UNQUOTED_NAME = 14;
	static final int NUMBER = 15;
	static final int END_DOCUMENT = 17;

	/** The kind of the next token once looked at (see above); a name kind is 4 above its value kind. */
	protected int i;

	/** Offset of the next token in text. */
	protected int pos;

	private final Reader in;
	private String text;

	public a(Reader in) {
		this.in = in;
	}

	private String text() throws IOException {
		if (text == null) {
			StringBuilder sb = new StringBuilder();
			char[] buf = new char[1024];
			int n;
			while ((n = in.read(buf)) != -1) {
				sb.append(buf, 0, n);
			}
			text = sb.toString();
		}
		return text;
	}

	private static int skipSpace(String s, int p) {
		while (p < s.length() && Character.isWhitespace(s.charAt(p))) {
			p++;
		}
		return p;
	}

	/** Looks at the next token; a string or bare word followed by ':' is a name. */
	private int peekKind() {
		String s;
		try {
			s = text();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		pos = skipSpace(s, pos);
		if (pos >= s.length()) {
			return END_DOCUMENT;
		}
		char c = s.charAt(pos);
		switch (c) {
		case '{':
			return BEGIN_OBJECT;
		case '}':
			return END_OBJECT;
		case '[':
			return BEGIN_ARRAY;
		case ']':
			return END_ARRAY;
		case '"':
		case '\'': {
			int p = pos + 1;
			while (p < s.length() && s.charAt(p) != c) {
				p += s.charAt(p) == '\\' ? 2 : 1;
			}
			boolean name = isColonAt(s, p + 1);
			if (c == '"') {
				return name ? DOUBLE_QUOTED_NAME : DOUBLE_QUOTED;
			}
			return name ? SINGLE_QUOTED_NAME : SINGLE_QUOTED;
		}
		default: {
			int p = pos;
			while (p < s.length() && "{}[]:,\"' \t\r\n".indexOf(s.charAt(p)) < 0) {
				p++;
			}
			if (isColonAt(s, p)) {
				return UNQUOTED_NAME;
			}
			String word = s.substring(pos, p);
			if (word.equals("true")) {
				return TRUE;
			} else if (word.equals("false")) {
				return FALSE;
			} else if (word.equals("null")) {
				return NULL;
			}
			try {
				Double.parseDouble(word);
				return NUMBER;
			} catch (NumberFormatException e) {
				return UNQUOTED;
			}
		}
		}
	}

	private static boolean isColonAt(String s, int p) {
		p = skipSpace(s, p);
		return p < s.length() && s.charAt(p) == ':';
	}

	/** Looks at the next token and remembers its kind in i. */
	static int access$2900(a reader) {
		reader.i = reader.peekKind();
		return reader.i;
	}

	/** 1-based line of the next token. */
	static int access$3000(a reader) {
		return reader.line();
	}

	private int line() {
		int line = 1;
		if (text != null) {
			for (int p = 0; p < pos && p < text.length(); p++) {
				if (text.charAt(p) == '\n') {
					line++;
				}
			}
		}
		return line;
	}

	/** The kind of the next token, by name. */
	public String f() {
		int kind = i != 0 ? i : access$2900(this);
		switch (kind) {
		case BEGIN_OBJECT:
			return "BEGIN_OBJECT";
		case END_OBJECT:
			return "END_OBJECT";
		case BEGIN_ARRAY:
			return "BEGIN_ARRAY";
		case END_ARRAY:
			return "END_ARRAY";
		case TRUE:
		case FALSE:
			return "BOOLEAN";
		case NULL:
			return "NULL";
		case NUMBER:
			return "NUMBER";
		case SINGLE_QUOTED_NAME:
		case DOUBLE_QUOTED_NAME:
		case UNQUOTED_NAME:
			return "NAME";
		case END_DOCUMENT:
			return "END_DOCUMENT";
		default:
			return "STRING";
		}
	}

	/** 1-based column of the next token. */
	public int u() {
		int lineStart = text == null ? 0 : text.lastIndexOf('\n', pos - 1) + 1;
		return pos - lineStart + 1;
	}

	/** Where the reader is, as a path: the stand-in reads from the document root. */
	public String q() {
		return "$";
	}
}
