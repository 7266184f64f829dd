package pvm;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;

/**
 * Holds the score texts and sheet layout sizes used to draw the score row of a score sheet. Every
 * score string starts empty and is drawn as it stands.
 */
class ScoreDrawingObj
{
	// these strings contain the different scores for the different
	// types of games
	
	String pointsScore = "";
	String speedScore = "";
	String totalScore = "";
	String controlScore = "";
	String velocityScore = "";
	String fortDamage = "";
	String mineID = "";
	String IFFTimescore = "";
	String missileAvail = "";

	int gameType;

	// this is the width of the left side of the score sheet that contains 
	// the task name
	int sidewidth;
	// the height of the sheet
	int sideheight;
	// the table cell width
	int tablecellwidth;
	
	// the starts position of the table part of the sheet
	int startScore ;

	
	// centers text and vertically centers text within the cell and draws it on g
	private void paintCenteredText(Graphics2D g2,
			String s,
			int startx,int WidthBounds,
			int starty,int HeightBounds)
	{
		FontRenderContext frc = g2.getFontRenderContext();

		java.awt.geom.Rectangle2D bounds = g2.getFont().getStringBounds(s, frc);

		float width = (float)bounds.getWidth();
		float height = (float)bounds.getHeight();

		LineMetrics metrics = g2.getFont().getLineMetrics(s, frc);
		
		float ascent = metrics.getAscent();

		// drawString takes the baseline, so the ascent is added to the top of the centred text
		// box. With cell width 100 and text width 40, x is startx + 30. With cell height 40, text
		// height 16, ascent 12 and starty 200, the baseline is at 224.
		g2.drawString(s, (WidthBounds - width) / 2 + startx, 
				(HeightBounds - height) / 2 +starty + ascent);
	}

	
	// this draws an individual score in the middle of the table
	// position = 0 means draw the score in the first score position
	void DrawScore(Graphics2D g2,Color color,String scorestring,int scoreposition)
	{
		// The caller's paint is saved here and put back after drawing, so this call leaves the
		// caller's colour unchanged.
		Paint oldpaint = g2.getPaint();

		g2.setPaint(color);

		// Column x is sidewidth + position * tablecellwidth. With sidewidth 150, cell width 80 and
		// position 2, the score is centred in 310..390. The score row is the lower half of the
		// sheet height, starting at startScore + sideheight/2.
		paintCenteredText(g2,scorestring,
				sidewidth + (scoreposition)*tablecellwidth,tablecellwidth,
				startScore+sideheight/2,sideheight/2);

		g2.setPaint(oldpaint);

		return;
	}
	
	// this draws all the scores in the middle of the page; which scores
	// are drawn depends on the game type
	void DrawScore(Graphics2D g2,Color color)
	{
		Paint oldpaint = g2.getPaint();

		g2.setPaint(color);

		// The column order of each case must match the headings drawn for that game type. Type 2
		// draws no scores, 4 and 7 share a layout, and any unlisted type falls to the eight-column
		// default.
		switch (this.gameType) 
		{


		case 1 :

			paintCenteredText(g2,pointsScore,
					sidewidth + (0)*tablecellwidth,tablecellwidth,
					startScore+sideheight/2,sideheight/2);
			paintCenteredText(g2,speedScore,
					sidewidth + (1)*tablecellwidth,tablecellwidth,
					startScore+sideheight/2,sideheight/2);
			paintCenteredText(g2,totalScore,
					sidewidth + (2)*tablecellwidth,tablecellwidth,
					startScore+sideheight/2,sideheight/2);
			break;



		case 2 :

			break;

		case 3 :
			paintCenteredText(g2,pointsScore,
					sidewidth + (0)*tablecellwidth,tablecellwidth,
					startScore+sideheight/2,sideheight/2);
			paintCenteredText(g2,controlScore	,
					sidewidth + (1)*tablecellwidth,tablecellwidth,
					startScore+sideheight/2,sideheight/2);
			paintCenteredText(g2,velocityScore,
					sidewidth + (2)*tablecellwidth,tablecellwidth,
					startScore+sideheight/2,sideheight/2);
			paintCenteredText(g2,fortDamage	,
					sidewidth + (3)*tablecellwidth,tablecellwidth,
					startScore+sideheight/2,sideheight/2);
			break;

		case 4 :
		case 7 :

			paintCenteredText(g2,fortDamage	,
					sidewidth + (0)*tablecellwidth,tablecellwidth,
					startScore+sideheight/2,sideheight/2);
			break;

		case 5 :
			paintCenteredText(g2,	pointsScore,
					sidewidth + (0)*tablecellwidth,tablecellwidth,
					startScore+sideheight/2,sideheight/2);
			paintCenteredText(g2,fortDamage	,
					sidewidth + (1)*tablecellwidth,tablecellwidth,
					startScore+sideheight/2,sideheight/2);
			paintCenteredText(g2,mineID,
					sidewidth + (2)*tablecellwidth,tablecellwidth,
					startScore+sideheight/2,sideheight/2);
			paintCenteredText(g2,IFFTimescore,
					sidewidth + (3)*tablecellwidth,tablecellwidth,
					startScore+sideheight/2,sideheight/2);
			paintCenteredText(g2,speedScore,
					sidewidth + (4)*tablecellwidth,tablecellwidth,
					startScore+sideheight/2,sideheight/2);
			paintCenteredText(g2,missileAvail,
					sidewidth + (5)*tablecellwidth,tablecellwidth,
					startScore+sideheight/2,sideheight/2);
			break;

		case 6 :

			paintCenteredText(g2,velocityScore,
					sidewidth + (0)*tablecellwidth,tablecellwidth,
					startScore+sideheight/2,sideheight/2);

			break;

		case 8 :

			paintCenteredText(g2,mineID,
					sidewidth + (0)*tablecellwidth,tablecellwidth,
					startScore+sideheight/2,sideheight/2);
			paintCenteredText(g2,IFFTimescore,
					sidewidth + (1)*tablecellwidth,tablecellwidth,
					startScore+sideheight/2,sideheight/2);

			break;

			


		default:
			paintCenteredText(g2,pointsScore,
					sidewidth + (0)*tablecellwidth,tablecellwidth,
					startScore+sideheight/2,sideheight/2);
			paintCenteredText(g2,controlScore,
					sidewidth + (1)*tablecellwidth,tablecellwidth,
					startScore+sideheight/2,sideheight/2);
			paintCenteredText(g2,velocityScore,
					sidewidth + (2)*tablecellwidth,tablecellwidth,
					startScore+sideheight/2,sideheight/2);
			paintCenteredText(g2,fortDamage ,
					sidewidth + (3)*tablecellwidth,tablecellwidth,
					startScore+sideheight/2,sideheight/2);
			paintCenteredText(g2,mineID,
					sidewidth + (4)*tablecellwidth,tablecellwidth,
					startScore+sideheight/2,sideheight/2);
			paintCenteredText(g2,IFFTimescore,
					sidewidth + (5)*tablecellwidth,tablecellwidth,
					startScore+sideheight/2,sideheight/2);
			paintCenteredText(g2,speedScore,
					sidewidth + (6)*tablecellwidth,tablecellwidth,
					startScore+sideheight/2,sideheight/2);
			paintCenteredText(g2,missileAvail,
					sidewidth + (7)*tablecellwidth,tablecellwidth,
					startScore+sideheight/2,sideheight/2);


			break;

		}

		g2.setPaint(oldpaint);

		return;
	}
}
