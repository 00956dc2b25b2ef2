/*
 * Treats an XML document as a two-level settings store: the root's child elements are sections,
 * each section's child elements are keys, and a key's value is its first child's text. A
 * constructor either parses a file or builds an empty document. Reads and edits find nodes by name
 * through getSubNode and change the DOM tree in memory. writeXmlFile walks the tree recursively
 * with writeNode to save it. Every public method reports its outcome by overwriting the shared
 * errMsg, so read it with getErrMsg right after the call it concerns.
 */
package cn.com.galvovex.utilities;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

public class XmlFileAccessor implements Serializable{
	/**
	 * Set only by the file-parsing constructor; writeXmlFile takes its own target path.
	 */
	public String filename = null;
	/**
	 * Holds the writer opened by the latest writeXmlFile call, which passes it down through
	 * writeNode.
	 */
	public FileWriter out = null;
	/**
	 * Outcome text of the last operation; nested calls overwrite it, so the last step run decides
	 * its content.
	 */
	public String errMsg = null;
	/**
	 * Used as the factory for every element, text and attribute node created here.
	 */
	Document doc = null;
	public Node root = null;

	public static void main(String[] args){
		// Parses test.xml, reads one key attribute, then rewrites the file with the gb2312
		// charset.
		XmlFileAccessor obj = new XmlFileAccessor("test.xml");
		String str = obj.getKeyAttr("联系人","年龄","出生年月");
		System.out.println(str);
		obj.writeXmlFile("test.xml","gb2312");
		str = obj.getErrMsg();
	}

	public XmlFileAccessor(){
		DocumentBuilderFactory dbf = null;
		DocumentBuilder db = null;
		try{
			dbf = DocumentBuilderFactory.newInstance();
			db = dbf.newDocumentBuilder();
			doc = db.newDocument();
			// The new root is not appended to doc; this is harmless here because writeXmlFile
			// serializes starting from root, not from doc.
			root = doc.createElement("root");
			errMsg = "Init OK!";
		}
		catch(ParserConfigurationException pce){
			errMsg = "Create Document failure";
		}
	}

	public XmlFileAccessor(String filename){
		this.filename = filename;
		DocumentBuilderFactory dbf = null;
		DocumentBuilder db = null;
		try{
			// On any failure below, doc and root stay null, so a caller must check errMsg before
			// calling methods that dereference root.
			dbf = DocumentBuilderFactory.newInstance();
			// do not resolve external entities or DTDs
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			db = dbf.newDocumentBuilder();
			doc = db.parse(new File(filename));
			root = doc.getDocumentElement();
			errMsg = "Init OK!";
		}
		catch(ParserConfigurationException pce){
			errMsg = "Create Document failure";
		}
		catch(SAXException se){
			errMsg = "Parse Xml file failure";
		}
		catch(IOException ie){
			errMsg = "Create input file failure";
		}
	}

	public String getStringValue(String section,String key){
		Node sectionNode = null;
		Node keyNode = null;
		String value = null;
		// Only the first element with a matching name is used at each level, so for duplicate
		// names later ones are never read.
		sectionNode = getSubNode(root,section);
		if(sectionNode != null){
			keyNode = getSubNode(sectionNode,key);
			// A key element with no children has no value and falls through to the error result.
			if(keyNode != null && keyNode.getFirstChild() != null){
				value = keyNode.getFirstChild().getNodeValue();
				errMsg = "Get Key Value OK!";
				return value;
			}
		}
		errMsg = "Get Key Value Error!";
		return null;
	}

	public int getIntValue(String section,String key){
		String intValue = getStringValue(section,key);
		if(intValue != null){
			// The text is parsed as it is stored, so surrounding whitespace such as "\n42" or a
			// non-number makes parseInt throw NumberFormatException, which is not caught.
			return Integer.parseInt(intValue);
		}
		else{
			errMsg = "No this int value!";
			// -1 marks a missing section or key.
			return -1;
		}
	}

	public double getDoubleValue(String section,String key){
		String doubleValue = getStringValue(section,key);
		if(doubleValue != null){
			return Double.parseDouble(doubleValue);
		}
		else{
			errMsg = "No this double value!";
			// -1.0 marks a missing section or key; Double.parseDouble exceptions on malformed text
			// propagate.
			return -1;
		}
	}

	public Vector getSections(){
		Vector<String> sectionNames = new Vector<String>();
		NodeList sectionNodes = null;
		if(root.hasChildNodes()){
			sectionNodes = root.getChildNodes();
			for(int i=0;i<sectionNodes.getLength();i++){
				String nodeName = sectionNodes.item(i).getNodeName();
				// Any child not named #text or #comment counts as a section, and a repeated
				// section name is listed once per element.
				if((!nodeName.equals("#text") && !nodeName.equals("#comment"))){
					sectionNames.add(nodeName);
				}
			}
			errMsg = "Get sections OK!";
		}
		else errMsg = "Sections is null!";
		return sectionNames;
	}

	public Vector getKeys(String section){
		Vector<String> keys = new Vector<String>();
		NodeList keyNodes = null;
		String key = null;
		Node sectionNode = getSubNode(root,section);
		if(sectionNode!=null && sectionNode.hasChildNodes()){
			keyNodes = sectionNode.getChildNodes();
			for(int i=0;i<keyNodes.getLength();i++){
				Node keyNode = keyNodes.item(i);
				key = keyNode.getNodeName();
				// skip comments, text and keys without a value
				if((key != null &&
					  !key.equals("#comment") && !key.equals("#text")) &&
					 keyNode.getFirstChild()!=null){
					// A key is listed once per element, so duplicate key names appear more than
					// once.
					keys.add(key);
				}
			}
			errMsg = "Get Keys OK!";
		}
		else{
			errMsg = "No Keys or Section!";
		}
		return keys;
	}

	public Hashtable getKeyValues(String section){
		Hashtable<String,String> keyValues = new Hashtable<String,String>();
		NodeList keyNodes = null;
		String key = null;
		Node sectionNode = getSubNode(root,section);
		if(sectionNode!=null && sectionNode.hasChildNodes()){
			keyNodes = sectionNode.getChildNodes();
			for(int i=0;i<keyNodes.getLength();i++){
				Node keyNode = keyNodes.item(i);
				key = keyNode.getNodeName();
				if((key != null &&
					  !key.equals("#comment") && !key.equals("#text")) &&
					 keyNode.getFirstChild()!=null){
					String value = keyNode.getFirstChild().getNodeValue();
					// A first child that is an element has a null node value and is skipped;
					// duplicate key names overwrite, so for <k>1</k><k>2</k> the table holds k=2
					// while getStringValue returns 1.
					if(value != null) keyValues.put(key,value);
				}
			}
			errMsg = "Get Key and Values OK!";
		}
		else{
			errMsg = "No Values or Section!";
		}
		return keyValues;
	}

	public Hashtable getSectionValues(String key){
		Hashtable<String,String> sectionValues = new Hashtable<String,String>();
		// Repeated section names resolve through getSubNode to the first section of that name, so
		// each gets that section's value.
		Vector sections = getSections();
		for(int i=0;i<sections.size();i++){
			String section = (String)sections.elementAt(i);
			String value = getStringValue(section,key);
			if(value!=null){
				sectionValues.put(section,value);
			}
		}
		errMsg = "Status OK!";
		return sectionValues;
	}

	public Node addElement(String section,String key,String value){
		// errMsg is built up: later steps add text to whatever getSubNode and the branches leave
		// here.
		errMsg = "";
		Node sectionNode = getSubNode(root,section);
		// newline text nodes keep the written file readable
		Text firstSpareText = doc.createTextNode("\n");
		Text secondSpareText = doc.createTextNode("\n");
		if(sectionNode == null){
			sectionNode = (Node)doc.createElement(section);
			// The newline after the section separates it from the next section in the written
			// file.
			root.appendChild(sectionNode);
			root.appendChild(doc.createTextNode("\n"));
			sectionNode.appendChild(firstSpareText);
			sectionNode.appendChild(secondSpareText);
			errMsg = "Section has been Created!";
		}
		else{
			if(sectionNode.hasChildNodes()){
				// Duplicate keys are refused; if the section exists but is empty, this check is
				// skipped because there is nothing to collide with.
				if(getSubNode(sectionNode,key)!=null){
					errMsg = "Key already exist! ";
					return null;
				}
			}
			else sectionNode.appendChild(firstSpareText);
		}
		Node keyNode = (Node)doc.createElement(key);
		Text valueNode = doc.createTextNode(value);
		sectionNode.appendChild(keyNode);
		// In an existing section with children, firstSpareText is never attached, so only a
		// newline follows the new key.
		sectionNode.appendChild(secondSpareText);
		keyNode.appendChild(valueNode);
		errMsg += "New Key be Created!";
		return keyNode;
	}

	public Node removeElement(String section,String key){
		Node sectionNode = getSubNode(root,section);
		Node removedNode = null;
		if(sectionNode != null){
			removedNode = getSubNode(sectionNode,key);
			if(removedNode == null){
				errMsg = "No this Key!";
				return null;
			}
			Node prevSibling = removedNode.getPreviousSibling();
			// The whitespace text before the key is removed with it so blank lines don't pile up
			// in the saved file.
			if(prevSibling != null && prevSibling.getNodeName().equals("#text"))
				sectionNode.removeChild(removedNode.getPreviousSibling());
			sectionNode.removeChild(removedNode);

			// if the section is empty, remove the section too
			if(getKeyValues(section).isEmpty()) removeSection(section);
			errMsg = "Key be removed!";
			return removedNode;
		}
		else{
			errMsg = "No this section for remove!";
			return null;
		}
	}

	public Node removeSection(String section){
		Node removedSection = getSubNode(root,section);
		if(removedSection != null){
			errMsg = "Section be removed!";
			Node prevSibling = removedSection.getPreviousSibling();
			// Mirrors removeElement: the text node just before the section is dropped with it.
			if(prevSibling != null && prevSibling.getNodeName().equals("#text"))
				root.removeChild(removedSection.getPreviousSibling());
			return root.removeChild(removedSection);
		}
		else{
			errMsg = "No this section";
			return null;
		}

	}

	public Node updateElement(String section,String key,String value){
		Node sectionNode = getSubNode(root,section);
		Node keyNode = null;
		if(sectionNode != null){
			keyNode = getSubNode(sectionNode,key);
			if(keyNode != null){
				if(keyNode.getFirstChild()!=null){
					// An existing first child has its value replaced; if that child is an element,
					// the DOM ignores setNodeValue and nothing changes.
					keyNode.getFirstChild().setNodeValue(value);
				}
				else{
					Text updateText = doc.createTextNode(value);
					keyNode.appendChild(updateText);
				}
				errMsg = "Update finished!";
				// Returns the value node rather than the key element.
				return keyNode.getFirstChild();
			}else{
				errMsg = "No this key for update!";
				return null;
			}
		}
		else{
			errMsg = "No section for update!";
			return null;
		}
	}

	public void writeXmlFile(String file,String code){
		try{
			// An unknown charset name makes Charset.forName throw an unchecked exception, which
			// the IOException catch below does not handle.
			out = new FileWriter(file, Charset.forName(code));
			// FileWriter encodes with the charset named by `code`, so the bytes match the
			// declaration.
			out.write("<?xml version=\"1.0\" encoding=\""+code+"\"?> \n");
			out.flush();
			writeNode(root,out);
			out.close();
			errMsg = "Write to file OK!";
		}
		catch(IOException ie){
			errMsg = "Write File failed!";
		}
	}

	public String getErrMsg(){
		// Printing to standard output is a side effect of every call.
		System.out.println(errMsg);
		return errMsg;
	}

	public void writeNode(Node currentNode,FileWriter out)throws IOException{
		if(currentNode==null){
		    return;
		}
		String nodeName = currentNode.getNodeName();
		// Comments, CDATA sections and processing instructions are written raw; only text and
		// attribute values go through escape.
		if(nodeName !=null && nodeName.equals("#comment")){
		    out.write("<!--"+currentNode.getNodeValue()+"-->");
		    out.flush();
		}
		else if(nodeName != null && nodeName.equals("#text")){
			out.write(escape(currentNode.getNodeValue()));
			out.flush();
		}
		else if(currentNode.getNodeType() == Node.CDATA_SECTION_NODE){
			out.write("<![CDATA["+currentNode.getNodeValue()+"]]>");
			out.flush();
		}
		else if(currentNode.getNodeType() == Node.PROCESSING_INSTRUCTION_NODE){
			out.write("<?"+currentNode.getNodeName()+" "+currentNode.getNodeValue()+"?>");
			out.flush();
		}
		else{
			// An element with children is written as open tag, children in document order, close
			// tag; for example <a x="1"><b/></a>.
			if(currentNode.hasChildNodes()){
				out.write("<"+currentNode.getNodeName());
				if(currentNode.hasAttributes()){
					NamedNodeMap attrList = currentNode.getAttributes();
					for(int i=0;i<attrList.getLength();i++){
						out.write(" "+attrList.item(i).getNodeName()+"=\"");
						out.write(escape(attrList.item(i).getNodeValue())+"\"");
					}
				}
				out.write(">");
				// The recursion depth equals the tree depth, with one stack frame per level.
				for(int i=0;i<currentNode.getChildNodes().getLength();i++){
					writeNode(currentNode.getChildNodes().item(i),out);
				}
				out.write("</"+currentNode.getNodeName()+">");
				out.flush();
			}else{
				out.write("<"+currentNode.getNodeName());
				if(currentNode.hasAttributes()){
					NamedNodeMap attrList = currentNode.getAttributes();
					for(int i=0;i<attrList.getLength();i++){
						out.write(" "+attrList.item(i).getNodeName()+"=\"");
						out.write(escape(attrList.item(i).getNodeValue())+"\"");
					}
				}
				// Childless elements become self-closing tags, so an empty section is saved as
				// <name/>.
				out.write("/>");
				out.flush();
			}
		}
	}

	// replaces XML markup characters with entity references
	private static String escape(String text){
		if(text == null){
			return null;
		}
		// "&" must go first, or the "&" inside the entities added later would be escaped again:
		// "a<b&c" becomes "a&lt;b&amp;c".
		return text.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;").replace("\"","&quot;");
	}

	public Node getSubNode(Node currentNode,String nodeName){
		if(currentNode!=null && currentNode.hasChildNodes()){
			NodeList childrenList = currentNode.getChildNodes();
			for(int i=0;i<childrenList.getLength();i++){
				Node tempNode = childrenList.item(i);
				String str = tempNode.getNodeName();
				// Only direct children are searched, and the first match wins.
				if(str!=null && str.equals(nodeName)){
					errMsg = "Get Sub Node OK!";
					return tempNode;
				}
			}
		}
		errMsg = "No Sub Node!";
		return null;
	}

	public Node addAttrNode(Node currentNode,String attr,String attrValue){
		String nodeName = currentNode.getNodeName();
		// The check is by node name, so only text and comment nodes are rejected before the cast
		// to Element.
		if(nodeName != null && !nodeName.equals("#text") && !nodeName.equals("#comment")){
			if(currentNode.hasAttributes()){
				NamedNodeMap attrList = currentNode.getAttributes();
				if(attrList.getNamedItem(attr) != null){
					errMsg = "This attribute has already exist!";
					// An existing attribute is updated instead of duplicated, and updateAttrNode's
					// message replaces the one set here.
					return updateAttrNode(currentNode,attr,attrValue);
				}
			}
			Element elementNode = (Element)currentNode;
			Attr attrNode = doc.createAttribute(attr);
			attrNode.setValue(attrValue);
			elementNode.setAttributeNode(attrNode);
			errMsg = "Add attribute OK!";
			return attrNode;
		}else{
			errMsg = "This Node is not a element node!";
			return null;
		}
	}

	public Node removeAttrNode(Node currentNode,String attr){
		if(!currentNode.hasAttributes()){
			errMsg = "No Attributes!";
			return null;
		}
		NamedNodeMap attrMap = currentNode.getAttributes();
		if(attrMap.getNamedItem(attr)==null){
			errMsg = "No this attribute!";
			return null;
		}else{
			// Returns the detached attribute node so the caller can inspect its old value.
			Node removedNode = attrMap.removeNamedItem(attr);
			errMsg = "Removed this Node!";
			return removedNode;
		}

	}

	public Node updateAttrNode(Node currentNode,String attr,String attrValue){
		if(currentNode.hasAttributes()){
			NamedNodeMap attrList = currentNode.getAttributes();
			Node attrNode = attrList.getNamedItem(attr);
			if(attrNode == null){
				errMsg = "No this attribute!";
				return null;
			}
			else{
				errMsg = "Update this node OK!";
				attrNode.setNodeValue(attrValue);
				return attrNode;
			}
		}
		// With no attributes at all, errMsg is left as it was before this call.
		return null;
	}

	public String getNodeAttr(Node currentNode,String attr){
		if(currentNode.hasAttributes()){
			NamedNodeMap attrList = currentNode.getAttributes();
			Node attrNode = attrList.getNamedItem(attr);
			// A present attribute whose value is null is reported the same as a missing one.
			if(attrNode != null && attrNode.getNodeValue() != null){
				errMsg = "Get Element Attribute OK!";
				return attrNode.getNodeValue();
			}
			else{
				errMsg = "No this Attribute or this Attribute no value!";
				return null;
			}
		}
		else{
			errMsg = "This Node No Attributes";
			return null;
		}
	}

	public Hashtable getNodeAttrs(Node currentNode){
		Hashtable<String,String> hashtable = new Hashtable<String,String>();
		if(currentNode.hasAttributes()){
			NamedNodeMap attrList = currentNode.getAttributes();
			for(int i=0;i<attrList.getLength();i++){
				Node currentItem = attrList.item(i);
				hashtable.put(currentItem.getNodeName(),currentItem.getNodeValue());
			}
			errMsg = "Get Attributes OK!";
			return hashtable;
		}
		else{
			errMsg = "This Node No Attributes";
			// Always returns a table, empty when the node has no attributes, whereas the section
			// and key wrappers below return null for a missing section or key.
			return hashtable;
		}
	}

	public Node addKeyAttr(String section,String key,String attr,String attrValue){
		Node sectionNode = getSubNode(root,section);
		if(sectionNode == null){
			errMsg = "No this section!";
			return null;
		}
		Node keyNode = getSubNode(sectionNode,key);
		if(keyNode == null){
			errMsg = "No this key!";
			return null;
		}
		// The section is looked up first, then the key inside it, each setting its own message on
		// failure before delegating.
		return addAttrNode(keyNode,attr,attrValue);
	}

	public Node addSectionAttr(String section,String attr,String attrValue){
		Node sectionNode = getSubNode(root,section);
		if(sectionNode == null){
			errMsg = "No this section!";
			return null;
		}
		return addAttrNode(sectionNode,attr,attrValue);
	}

	public Node removeKeyAttr(String section,String key,String attr){
		Node sectionNode = getSubNode(root,section);
		if(sectionNode == null){
			errMsg = "No this section!";
			return null;
		}
		Node keyNode = getSubNode(sectionNode,key);
		if(keyNode == null){
			errMsg = "No this key!";
			return null;
		}
		return removeAttrNode(keyNode,attr);
	}

	public Node removeSectionAttr(String section,String attr){
		Node sectionNode = getSubNode(root,section);
		if(sectionNode == null){
			errMsg = "No this section!";
			return null;
		}
		// Removes an attribute from the section element itself, not from any of its keys.
		return removeAttrNode(sectionNode,attr);
	}

	public Node updateKeyAttr(String section,String key,String attr,String attrValue){
		Node sectionNode = getSubNode(root,section);
		if(sectionNode == null){
			errMsg = "No this section!";
			return null;
		}
		Node keyNode = getSubNode(sectionNode,key);
		if(keyNode == null){
			errMsg = "No this key!";
			return null;
		}
		// Fails with null if the attribute does not exist yet; use addKeyAttr to create one.
		return updateAttrNode(keyNode,attr,attrValue);
	}

	public Node updateSectionNode(String section,String attr,String attrValue){
		Node sectionNode = getSubNode(root,section);
		if(sectionNode == null){
			errMsg = "No this section!";
			return null;
		}
		// Delegates to updateAttrNode on the section element, so it changes an attribute and never
		// the section's text.
		return updateAttrNode(sectionNode,attr,attrValue);
	}

	public String getKeyAttr(String section,String key,String attribute){
		Node sectionNode = getSubNode(root,section);
		if(sectionNode == null){
			errMsg = "No this section!";
			return null;
		}
		Node keyNode = getSubNode(sectionNode,key);
		if(keyNode == null){
			errMsg = "No this key!";
			return null;
		}
		// A null result may mean a missing section, key or attribute; errMsg tells which.
		return getNodeAttr(keyNode,attribute);
	}

	public Hashtable getKeyAttrs(String section,String key){
		Node sectionNode = getSubNode(root,section);
		if(sectionNode == null){
			errMsg = "No this section!";
			return null;
		}
		Node keyNode = getSubNode(sectionNode,key);
		if(keyNode == null){
			errMsg = "No this key!";
			return null;
		}
		// Returns null for a missing section or key, but an empty table for a key without
		// attributes.
		return getNodeAttrs(keyNode);
	}

	public String getSectionAttr(String section,String attribute){
		Node sectionNode = getSubNode(root,section);
		if(sectionNode == null){
			errMsg = "No this section!";
			return null;
		}
		return getNodeAttr(sectionNode,attribute);
	}

	public Hashtable getSectionAttrs(String section){
		Node sectionNode = getSubNode(root,section);
		if(sectionNode == null){
			errMsg = "No this section!";
			return null;
		}
		// Returns null for a missing section, but an empty table for a section without attributes.
		return getNodeAttrs(sectionNode);
	}

  	/**
  	 * Writes this object using default serialization.
  	 * @param oos the stream to write to
  	 * @throws IOException
  	 */
  	private void writeObject(ObjectOutputStream oos) throws IOException {
  		oos.defaultWriteObject();
    }

  	/**
  	 * Restores this object using default serialization.
  	 * @param ois the stream to read from
  	 * @throws ClassNotFoundException
  	 * @throws IOException
  	 */
    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
      	ois.defaultReadObject();
    }
}
