/*
 * SAX callbacks build the results while parsing runs. startElement opens a title buffer or
 * examines a resource, characters fills an open buffer, endElement stores the title, and
 * endDocument applies the fallback. items is either empty or holds exactly one href and identifier
 * pair. Element names are compared without any namespace prefix. Read the lists only after parsing
 * has finished.
 */
package parser;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a SCORM imsmanifest.xml: the launch href and the identifier of the first SCO resource
 * (items 0 and 1; the first resource with an href when none is marked as a SCO) and the text of
 * every title element, in document order.
 */
public class ManifestContentHandler extends DefaultHandler {

    /**
     * Stays empty when no resource had a non-empty href; the identifier entry is null when the
     * resource has no identifier.
     */
    public final Vector<Object> items = new Vector<>();
    public final List<String> titles = new ArrayList<>();
    /**
     * Non-null only between a title's start and end, so text outside titles is ignored.
     */
    public StringBuilder titleText;
    /**
     * The first non-SCO resource with an href, used only if no SCO turns up.
     */
    public String firstHref;
    public String firstIdentifier;

    public Vector<Object> getItems() {
        return items;
    }

    public List<String> getTitles() {
        return titles;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        String name = elementName(localName, qName);
        if (name.equals("title")) {
            titleText = new StringBuilder();
        } else if (name.equals("resource") && items.isEmpty()) {
            String href = attributes.getValue("href");
            // A resource without an href is never picked, even one marked as a SCO.
            if (href == null || href.isEmpty()) {
                return;
            }
            boolean sco = false;
            for (int i = 0; i < attributes.getLength(); i++) {
                // Matched by suffix, so any prefixed form such as adlcp:scormtype counts; if
                // several match, the last one decides.
                if (attributes.getQName(i).toLowerCase().endsWith("scormtype")) {
                    sco = "sco".equalsIgnoreCase(attributes.getValue(i));
                }
            }
            if (sco) {
                items.add(href);
                items.add(attributes.getValue("identifier"));
            } else if (firstHref == null) {
                firstHref = href;
                firstIdentifier = attributes.getValue("identifier");
            }
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        if (titleText != null) {
            // SAX can split one text node over several calls, so the chunks are appended.
            titleText.append(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (titleText != null && elementName(localName, qName).equals("title")) {
            // Trimming drops the whitespace and line breaks around the text.
            titles.add(titleText.toString().trim());
            titleText = null;
        }
    }

    @Override
    public void endDocument() {
        if (items.isEmpty() && firstHref != null) {
            items.add(firstHref);
            items.add(firstIdentifier);
        }
    }

    private static String elementName(String localName, String qName) {
        // Without namespace support localName is empty, so qName is used; any prefix up to the
        // first colon is removed, so imscp:title becomes title, while a name without a colon stays
        // whole.
        String name = localName == null || localName.isEmpty() ? qName : localName;
        return name.substring(name.indexOf(':') + 1);
    }
}
