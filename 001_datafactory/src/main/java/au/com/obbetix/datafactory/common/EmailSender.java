/*
 * Builds and sends one message for each sendEmail call, and reads the mail settings anew at every
 * call. The body map is kept by reference, so changes made to it before sending appear in the
 * mail. Headings and lines come out in HashMap and HashSet iteration order, which is not insertion
 * order.
 */
package au.com.obbetix.datafactory.common;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends a plain-text report mail over SMTP, to the host, port and addresses of the mail.* settings.
 * The body is the header, each heading with its lines, then the disclaimer.
 */
public class EmailSender {

	private final String subject;
	private final HashMap<String, HashSet<String>> body;
	private final String header;
	private final String disclaimer;

	public EmailSender(String subject, HashMap<String, HashSet<String>> body, String header, String disclaimer) {
		this.subject = subject;
		this.body = body;
		this.header = header;
		this.disclaimer = disclaimer;
	}

	public void sendEmail() throws Exception {
		Properties properties = new Properties();
		properties.put("mail.smtp.host", ApplicationPropertiesReader.getProperty("mail.smtp.host"));
		properties.put("mail.smtp.port", ApplicationPropertiesReader.getProperty("mail.smtp.port"));
		MimeMessage message = new MimeMessage(Session.getInstance(properties));
		message.setFrom(new InternetAddress(ApplicationPropertiesReader.getProperty("mail.from")));
		// mail.to may list several comma-separated addresses, which InternetAddress.parse splits.
		message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(ApplicationPropertiesReader.getProperty("mail.to")));
		message.setSubject(subject);
		message.setText(text());
		Transport.send(message);
	}

	private String text() {
		// A null header or disclaimer leaves an empty line where it would go, not the word null.
		StringBuilder text = new StringBuilder(Utils.notNull(header)).append('\n');
		for (Map.Entry<String, HashSet<String>> entry : body.entrySet()) {
			// An empty key prints its lines with no heading; for example, key "" with line "x"
			// adds just x and a newline.
			if (!entry.getKey().isEmpty()) {
				text.append('\n').append(entry.getKey()).append('\n');
			}
			for (String line : entry.getValue()) {
				text.append(line).append('\n');
			}
		}
		return text.append('\n').append(Utils.notNull(disclaimer)).toString();
	}
}
