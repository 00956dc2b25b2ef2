/*
 * Static helpers for W3C DOM: finding descendant elements, turning attributes into numbers and
 * booleans and back (arrays as single-space-separated lists), removing nodes, building elements,
 * and parsing or writing whole documents. A byte stream is parsed by first skipping any byte order
 * mark and wrapping the bytes in a reader. The reader overload then does the parse, with external
 * entities and external DTD loading switched off. Values written by the setAttribute overloads are
 * read back by the matching parse methods.
 */
package cn.com.galvovex.utilities;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLUtil {

	public static Element[] getElementsByTagName(Element element, String tagName) {
		ArrayList eleList = new ArrayList();
		// The list holds matching descendants at any depth, not only direct children, in document
		// order.
		NodeList nl = element.getElementsByTagName(tagName);
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = nl.item(i);
			if (tagName.equals(n.getNodeName())) {
				eleList.add((Element) n);
			}
		}
		// Returns an empty array, never null, when nothing matches.
		return (Element[]) eleList.toArray(new Element[eleList.size()]);
	}

	public static Element getSingleElementByTagName(Element element, String tagName) {
		// Returns the first matching descendant in document order, at any depth, or null when
		// there is none.
		NodeList nl = element.getElementsByTagName(tagName);
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = nl.item(i);
			if (tagName.equals(n.getNodeName())) {
				return (Element) n;
			}
		}
		return null;
	}

	public static float[] parseFloatValueArray(Element element, String attrName) {
		// An absent attribute comes back from getAttribute as an empty string, so absent and empty
		// are handled alike and both give null.
		String valueStr = element.getAttribute(attrName);
		if (!"".equals(valueStr)) {
			// Splits on single spaces. "1.5 2 3" gives {1.5f, 2f, 3f}. A leading or doubled space
			// yields an empty token, which Float.parseFloat rejects with NumberFormatException.
			String[] valueStrArray = valueStr.split(" ");
			float[] values = new float[valueStrArray.length];
			for (int i = 0; i < values.length; i++) {
				values[i] = Float.parseFloat(valueStrArray[i]);
			}
			return values;
		}
		return null;
	}

	public static float parseFloatValue(Element element, String attrName, float defaultValue) {
		String valueStr = element.getAttribute(attrName);
		// An absent or empty attribute returns defaultValue. Text that is not a number throws
		// NumberFormatException instead.
		if (!"".equals(valueStr)) {
			return Float.parseFloat(valueStr);
		}
		return defaultValue;
	}

	public static boolean[] parseBooleanValueArray(Element element, String attrName) {
		String valueStr = element.getAttribute(attrName);
		if (!"".equals(valueStr)) {
			String[] valueStrArray = valueStr.split(" ");
			boolean[] values = new boolean[valueStrArray.length];
			for (int i = 0; i < values.length; i++) {
				// Only the exact token "1" counts as true. "0", "true" and anything else count as
				// false.
				values[i] = "1".equals(valueStrArray[i]);
			}
			return values;
		}
		return null;
	}

	public static boolean parseBooleanValue(Element element, String attrName, boolean defaultValue) {
		String valueStr = element.getAttribute(attrName);
		if (!"".equals(valueStr)) {
			// Unlike the array form, this also accepts "true" in any case. Any other non-empty
			// text, such as "0" or "yes", gives false.
			if (valueStr.equals("1") || valueStr.equalsIgnoreCase("true")) {
				return true;
			} else {
				return false;
			}
		}
		return defaultValue;
	}

	public static int parseIntValue(Element element, String attrName, int defaultValue) {
		String valueStr = element.getAttribute(attrName);
		if (!"".equals(valueStr)) {
			// Text that is not a decimal int, including a value out of int range, throws
			// NumberFormatException.
			return Integer.parseInt(valueStr);
		}
		return defaultValue;
	}

	public static int[] parseIntValueArray(Element element, String attrName) {
		String valueStr = element.getAttribute(attrName);
		if (!"".equals(valueStr)) {
			String[] valueStrArray = valueStr.split(" ");
			int[] values = new int[valueStrArray.length];
			for (int i = 0; i < values.length; i++) {
				values[i] = Integer.parseInt(valueStrArray[i]);
			}
			return values;
		}
		return null;
	}

	/**
	 * Each float is written with its Java text form, so {1.5f, 2f} becomes "1.5 2.0", which
	 * parseFloatValueArray reads back. An empty array writes "", which the parsers treat as absent
	 * and answer with null.
	 */
	public static void setAttribute(Element ele, String attName, float[] floatValueArray) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < floatValueArray.length; i++) {
			sb.append(floatValueArray[i]);
			if (i < floatValueArray.length - 1) {
				sb.append(' ');
			}
		}
		ele.setAttribute(attName, sb.toString());
	}

	public static void setAttribute(Element ele, String attName, float floatValue) {
		ele.setAttribute(attName, String.valueOf(floatValue));
	}

	public static void setAttribute(Element ele, String attName, int intValue) {
		ele.setAttribute(attName, String.valueOf(intValue));
	}

	public static void setAttribute(Element ele, String attName, int[] intValueArray) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < intValueArray.length; i++) {
			sb.append(intValueArray[i]);
			if (i < intValueArray.length - 1) {
				sb.append(' ');
			}
		}
		ele.setAttribute(attName, sb.toString());
	}

	public static void setAttribute(Element ele, String attName, String strValue) {
		// A null value is stored as "", which the parse methods treat like a missing attribute.
		ele.setAttribute(attName, strValue == null ? "" : strValue);
	}

	public static void setAttribute(Element ele, String attName, boolean booleanValue) {
		// Writes the "1"/"0" form, which both boolean parsers read back correctly.
		ele.setAttribute(attName, booleanValue ? "1" : "0");
	}

	public static void setAttribute(Element ele, String attName, boolean[] booleanValueArray) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < booleanValueArray.length; i++) {
			sb.append(booleanValueArray[i] ? '1' : '0');
			if (i < booleanValueArray.length - 1) {
				sb.append(' ');
			}
		}
		ele.setAttribute(attName, sb.toString());
	}

	public static void setAttributeT_F(Element ele, String attName, boolean booleanValue) {
		// Writes "true"/"false". parseBooleanValue reads this back, but parseBooleanValueArray
		// counts only "1" as true.
		ele.setAttribute(attName, booleanValue ? "true" : "false");
	}

	public static void setAttributeT_F(Element ele, String attName, boolean[] booleanValueArray) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < booleanValueArray.length; i++) {
			sb.append(booleanValueArray[i] ? "true" : "false");
			if (i < booleanValueArray.length - 1) {
				sb.append(' ');
			}
		}
		ele.setAttribute(attName, sb.toString());
	}

	public static void removeNodesFromParent(NodeList nodeList) {
		int len = nodeList.getLength();
		// The nodes are copied out first because a NodeList such as the one from
		// getElementsByTagName is live. Removing item 0 would shift item 1 down to index 0, and an
		// indexed loop would then skip it.
		ArrayList tempNodeList = new ArrayList(len);
		for (int i = 0; i < len; i++) {
			tempNodeList.add(nodeList.item(i));
		}
		for (int i = 0; i < tempNodeList.size(); i++) {
			Node node = (Node) tempNodeList.get(i);
			// Every node in the list must have a parent, or getParentNode returns null and this
			// throws.
			node.getParentNode().removeChild(node);
		}
	}

	public static Document loadXMLDocument(Reader reader, boolean skipFirstTwoLine) throws ParserConfigurationException, SAXException, IOException {
		DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
		// do not resolve external entities or external DTDs
		fact.setFeature("http://xml.org/sax/features/external-general-entities", false);
		fact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		fact.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		DocumentBuilder builder = fact.newDocumentBuilder();
		// An existing BufferedReader is reused, so the lines skipped below come from the same
		// buffer that the parser then reads.
		BufferedReader bufReader = (reader instanceof BufferedReader) ? (BufferedReader) reader : new BufferedReader(reader);
		if (skipFirstTwoLine) {
			// The two lines are thrown away, and parsing starts at the third line.
			bufReader.readLine();
			bufReader.readLine();
		}
		Document doc;
		doc = builder.parse(new InputSource(bufReader));
		// Closing the reader also closes the stream it wraps, so the caller's stream is closed
		// after a successful parse.
		bufReader.close();
		return doc;
	}

	public static Document loadXMLDocument(InputStream xmlDocInputStream, String docEncoding, boolean skipFirstTwoLine) throws ParserConfigurationException,
			UnsupportedEncodingException, SAXException, IOException {
		BufferedInputStream bis = null;
		if (xmlDocInputStream instanceof BufferedInputStream) {
			bis = (BufferedInputStream) xmlDocInputStream;
		} else {
			bis = new BufferedInputStream(xmlDocInputStream);
		}

		// 判断前面是否有UTF-16或UTF-8 BOM（Byte Order Mask）
		int n = 0;

		// mark(4) lets reset() rewind after the four bytes below are read ahead. For inputs
		// shorter than four bytes, read returns -1 and no pattern matches.
		bis.mark(4);
		int b1 = bis.read();
		int b2 = bis.read();
		int b3 = bis.read();
		int b4 = bis.read();

		// test and skip BOM
		if ((b1 == 0xFF && b2 == 0xFE && b3 == 0x00 && b4 == 0x00) || (b1 == 0x00 && b2 == 0x00 && b3 == 0xFE && b4 == 0xFF)) {
			// FF FE 00 00 is tested before the two-byte case because it also starts with FF FE.
			n = 4; // UTF -32
		} else if (b1 == 0xFF && b2 == 0xFE || b1 == 0xFE && b2 == 0xFF) {
			n = 2; // UTF -16
		} else if (b1 == 0xEF && b2 == 0xBB && b3 == 0xBF) {
			// For example, EF BB BF 3C sets n to 3, so the reader starts at the '<' byte.
			n = 3; // UTF -8
		}
		// Rewinds to the mark, then drops exactly n mark bytes. If n is 0, nothing is lost.
		bis.reset();
		for (int i = 0; i < n; i++) {
			bis.read();
		}

		// With a null encoding the reader uses the platform default charset.
		InputStreamReader inputStreamReader = (docEncoding == null) ? new InputStreamReader(bis) : new InputStreamReader(bis, docEncoding);
		return loadXMLDocument(inputStreamReader, skipFirstTwoLine);
	}

	public static Document loadXMLDocument(InputStream xmlDocInputStream, boolean skipFirstTwoLine) throws ParserConfigurationException, UnsupportedEncodingException,
			SAXException, IOException {
		// Passes a null encoding, so the platform default charset decodes the bytes after any byte
		// order mark.
		return loadXMLDocument(xmlDocInputStream, null, skipFirstTwoLine);
	}

	public static void saveXMLDocument(Document doc, OutputStream xmlDocOutputStream, String docEncoding, boolean outputXmlDeclaration) throws TransformerException {
		TransformerFactory transformerFactory = TransformerFactory.newInstance();
		Transformer transformer = transformerFactory.newTransformer();
		// docEncoding sets the encoding of the written bytes and the one named in the declaration.
		transformer.setOutputProperty(OutputKeys.ENCODING, docEncoding);
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		// The declaration is left out unless outputXmlDeclaration is true. The output stream is
		// not closed here.
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, outputXmlDeclaration ? "no" : "yes");
		transformer.transform(new DOMSource(doc), new StreamResult(xmlDocOutputStream));
	}
	
	public static Element createChildElement(Element element, String childElementName) {
		// The child is created by the parent's owning document and appended after any existing
		// children.
		Element childElement = element.getOwnerDocument().createElement(childElementName);
		element.appendChild(childElement);
		return childElement;
	}
	
	public static Document createDocument() {
		try {
			// On a parser configuration error the stack trace is printed and null is returned, so
			// callers must check for null.
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			return null;
		}
	}
}
