/*
 * Writes the country report as a Letter-size PDF with iText. initialize builds the output path
 * from report.folder and report.name, then opens a Document bound to a PdfWriter on that file. It
 * also keeps the configuration for later lookups. outputHeader adds a named title anchor and a
 * logo image. Each outputCountries call appends a continent title, a three-column table and a link
 * back to that anchor, and complete closes the document and writer. The document and writer fields
 * stay null until initialize runs, so the other methods depend on it running first.
 */
package org.example.country.report.actions;

import com.itextpdf.text.Anchor;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.apache.log4j.Logger;
import org.example.country.report.entities.Country;

/**
 * PDFBuilder - This class is responsible for creating a PDF document
 * 
 * This makes use of the iText library
 */
public class PDFBuilderImpl implements PDFBuilder {

	private static final Logger LOG = Logger.getLogger(PDFBuilderImpl.class);

	private Document document;
	private PdfWriter writer;
	/**
	 * Kept from initialize so that outputHeader can read the logo location later.
	 */
	private ConfigurationManager propertyManager;

	/**
	 * Margins are in points (1/72 inch) and are passed to the Document constructor in left, right,
	 * top, bottom order.
	 */
	private int topMargin = 50;
	private int leftMargin = 50;
	private int rightMargin = 50;
	private int bottomMargin = 50;

	/**
	 * initialize - followed by outputCountries, complete
	 * 
	 * @param propertyManager
	 */
	public void initialize(ConfigurationManager propertyManager) {
		LOG.debug("Initializing PDFBuilder");
		this.propertyManager = propertyManager;

		String pdfFolder = propertyManager.getProperty("report.folder");
		String pdfName = propertyManager.getProperty("report.name");

		// If either key is missing, string concatenation puts the literal text null into the path.
		File report = new File(pdfFolder + File.separator + pdfName);
		LOG.info("Report name: " + report);
		
		try {
			LOG.trace("Creating Document");
			document = new Document(PageSize.LETTER, leftMargin, rightMargin, topMargin, bottomMargin);
			LOG.trace("Creating PdfWriter");
			// getInstance ties the writer to the document, so content added after open goes to
			// this stream; FileOutputStream creates or truncates the file.
			writer = PdfWriter.getInstance(document, new FileOutputStream(report));

			LOG.trace("Opening Document");
			// Nothing can be added before open, so this must run before outputHeader and
			// outputCountries.
			document.open();
		} catch (Exception e) {
			LOG.error("Failed to create PDFBuider");
			LOG.error(e.getMessage());
			// Any setup failure, such as a missing folder, logs the message and ends the process
			// with status 8.
			System.exit(8);

		}
	}

	/**
	 * outputCountries
	 * 
	 * @param currentContinent
	 * @param countries
	 */
	public void outputCountries(String currentContinent, List<Country> countries) {

		LOG.debug("Outputting: " + currentContinent);
		try {
						
			LOG.trace("Creating Continent header");
			Paragraph title = new Paragraph(currentContinent, FontFactory.getFont("Courier", 14, Font.BOLD,
					BaseColor.GRAY));

			document.add(title);

			Font font = FontFactory.getFont("Courier", 14, Font.BOLD, BaseColor.LIGHT_GRAY);
			Font anchorFont = FontFactory.getFont("Courier", 12, Font.BOLD, BaseColor.LIGHT_GRAY);

			LOG.trace("Creating table to hold Contries");
			// With three columns, cells fill row by row: two countries give 3 header cells plus 6
			// data cells, which makes three rows.
			PdfPTable table = new PdfPTable(3);
			table.setSpacingBefore(25f);

			LOG.trace("Adding header cells");
			PdfPCell c1 = new PdfPCell(new Phrase("Name", font));
			table.addCell(c1);
			PdfPCell c2 = new PdfPCell(new Phrase("Code", font));
			table.addCell(c2);
			PdfPCell c3 = new PdfPCell(new Phrase("Capital", font));
			table.addCell(c3);

			for (Country currentCountry : countries) {
				LOG.trace("Adding Country: " + currentCountry.getName());
				// The order must match the header cells Name, Code, Capital; these plain string
				// cells use the table's default font, not the header font.
				table.addCell(currentCountry.getName());
				table.addCell(currentCountry.getCode());
				table.addCell(currentCountry.getCapital());
			}

			LOG.trace("Adding table to document");
			// An empty country list still adds a table holding only the header row.
			document.add(table);

			// Anchor to Header
			Anchor anchor = new Anchor("Back To Top", anchorFont);
			// The leading # makes this a link inside the document to the anchor that outputHeader
			// names HeaderAnchor.
			anchor.setReference("#HeaderAnchor");

			LOG.trace("Adding Back Tp Top ancher");
			document.add(anchor);

		} catch (DocumentException e) {
			LOG.error("Failed add Countries for Continent: " + currentContinent);
			LOG.error(e.getMessage());
			System.exit(8);
		}
	}
	
	/**
	 * outputHeader - called after initialized and before outputCountries and complete
	 */
	public void outputHeader(){

		LOG.debug("Adding Document Header");

		try {
			
            // Document Header
			Anchor headerAnchor = new Anchor("Countries By Continent", FontFactory.getFont("Courier", 16, Font.BOLD,BaseColor.DARK_GRAY));
            // Every "Back To Top" link in outputCountries points at this name; change both
            // together.
            headerAnchor.setName("HeaderAnchor");
            
            Paragraph headerParagraph = new Paragraph();
            // Spacing values are in points, which puts 50 points above the title and 15 below it.
            headerParagraph.setSpacingBefore(50);
            
            LOG.trace("Adding anchor for Top Of Page");
            headerParagraph.add(headerAnchor);
            // Indenting 80 points on each side narrows the line that the centered title sits in.
            headerParagraph.setIndentationLeft(80);
            headerParagraph.setIndentationRight(80);
            headerParagraph.setAlignment(Element.ALIGN_CENTER);
            headerParagraph.setSpacingAfter(15);
            
            LOG.trace("Adding Header to Document");
            document.add(headerParagraph);
            
            String resourceFolder = propertyManager.getProperty("resource.folder");
            String resourceLogo = propertyManager.getProperty("resource.logo");
            
            String logo = resourceFolder + File.separator + resourceLogo;
            
            // Image.getInstance reads the file at this path; a missing or unreadable logo is
            // caught below and ends the run with status 8.
            Image logoImage = Image.getInstance(logo);

            // Forces the logo to 240 by 120 points, whatever the source image's aspect ratio.
            logoImage.scaleAbsolute(240, 120);
                       
            Paragraph logoParagraph = new Paragraph();
            logoParagraph.add(logoImage);
            logoParagraph.setAlignment(Element.ALIGN_LEFT);
            
            LOG.trace("Adding Logo image");
            document.add(logoParagraph);
            
		} catch (Exception e) {
			LOG.error("Failed to create PDF");
			LOG.error(e.getMessage());
			System.exit(8);
		}
	}

	/**
	 * complete
	 */
	public void complete() {
		LOG.debug("Completing Document");
		// Closing the document finishes the PDF content, and the writer is closed after it.
		document.close();
		writer.close();
	}

}
