/*
 * Maps XML text to and from JAXB-bound objects, with pkgName as the JAXB context path. A new
 * JAXBContext is built on every call, and UTF-8 is used in both directions. Any failure, including
 * the converter's own checks, reaches the caller as a FineException.
 */
package com.pridevan.fine.kit.convert.support;

import com.pridevan.fine.kit.convert.XmlConverter;
import com.pridevan.fine.kit.exception.ApplicationErrorEnum;
import com.pridevan.fine.kit.exception.FineException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JaxbConverter implements XmlConverter {
	private static final Log log = LogFactory.getLog(JaxbConverter.class);

	/**
	 * Used both to turn the source into bytes and to decode the marshalled bytes, so reading and
	 * writing agree on the charset.
	 */
	private String encoding = "UTF-8";

	/**
	 * Must name a package JAXB can bind, one with an ObjectFactory or jaxb.index, for the context
	 * to be built.
	 */
	private String pkgName = "";

	public JaxbConverter() {

	}

	public JaxbConverter(String pkgName) {
		this.pkgName = pkgName;
	}

	public String getPkgName() {
		return pkgName;
	}

	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}

	public Object convertAsObject(String source) throws FineException {
		Object result = null;
		ByteArrayInputStream byteArrayInputStream = null;
		try {
			// A null source returns null without building any JAXB context; the finally block runs
			// but finds no stream to close.
			if (source == null) {
				return result;
			}
			if (pkgName == null) {
				// Thrown inside the try, this lands in the generic catch below, where getInstance
				// hands it back unchanged, so the caller sees code -3001 rather than a
				// SystemException.
				throw FineException.getInstance(ApplicationErrorEnum.JaxbConverterPkgNameIsNull);
			}
			JAXBContext jc = JAXBContext.newInstance(pkgName);
			if (jc == null) {
				throw FineException.getInstance(ApplicationErrorEnum.JaxbConverterJAXBContextIsNull);
			}
			Unmarshaller unmarshaller = jc.createUnmarshaller();
			byteArrayInputStream = new ByteArrayInputStream(source.getBytes(encoding));
			// 禁用DTD和外部实体
			XMLInputFactory inputFactory = XMLInputFactory.newInstance();
			// Unmarshalling from this StAX reader, not straight from the byte stream, is what
			// makes these two parser settings take effect.
			inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
			inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			XMLStreamReader streamReader = inputFactory.createXMLStreamReader(byteArrayInputStream);
			// The result is the bound root object: an @XmlRootElement instance, or a JAXBElement
			// for types declared only through the ObjectFactory.
			result = unmarshaller.unmarshal(streamReader);
		} catch (JAXBException ex) {
			throw FineException.getInstance(ex);
		} catch (Exception ex) {
			throw FineException.getInstance(ex);
		} finally {
			// A close failure is only logged, so it never replaces the result or the exception
			// already in flight.
			try {
				if (byteArrayInputStream != null) {
					byteArrayInputStream.close();
					byteArrayInputStream = null;
				}
			} catch (Exception ex) {
				log.error(ex);
			}
		}
		return result;
	}

	public String convertAsXml(Object object) throws FineException {
		String result = null;
		ByteArrayOutputStream byteArrayOutputStream = null;
		try {
			// null in, null out, mirroring convertAsObject.
			if (object == null) {
				return result;
			}
			if (pkgName == null) {
				throw FineException.getInstance(ApplicationErrorEnum.JaxbConverterPkgNameIsNull);
			}
			JAXBContext jc = JAXBContext.newInstance(pkgName);
			if (jc == null) {
				throw FineException.getInstance(ApplicationErrorEnum.JaxbConverterJAXBContextIsNull);
			}
			Marshaller marshaller = jc.createMarshaller();
			// Formatted output adds line breaks and indentation, so the returned XML is
			// multi-line.
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			byteArrayOutputStream = new ByteArrayOutputStream();
			// The object must be marshallable as a root element, with @XmlRootElement or as a
			// JAXBElement; otherwise marshal throws and the error is wrapped as a SystemException.
			marshaller.marshal(object, byteArrayOutputStream);
			byte[] bytes = byteArrayOutputStream.toByteArray();
			// The marshaller writes UTF-8 by default, which matches this decode.
			result = new String(bytes, encoding);
		} catch (JAXBException ex) {
			throw FineException.getInstance(ex);
		} catch (Exception ex) {
			throw FineException.getInstance(ex);
		} finally {
			try {
				if (byteArrayOutputStream != null) {
					byteArrayOutputStream.close();
					byteArrayOutputStream = null;
				}
			} catch (Exception ex) {
				log.error(ex);
			}
		}
		return result;
	}

}
