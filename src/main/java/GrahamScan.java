import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedList;

import javax.swing.JFrame;

public class GrahamScan extends JFrame implements MouseListener{
	ArrayList<Point> points = new ArrayList<Point>();
	LinkedList<Point> convHull = new LinkedList<Point>();
	Point origin = new Point();

	public static void main(String[] args) {
		
		GrahamScan s = new GrahamScan();
		s.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	public GrahamScan(){
		
		Dimension screenSize = 
			Toolkit.getDefaultToolkit().getScreenSize();
		int screen_wid = screenSize.width;
		int screen_hgt = screenSize.height;

		// Three quarters of the screen, offset by an eighth, centers the window; a 1920-wide
		// screen gives width 1440 at x 240.
		this.setSize(3*screen_wid/4, 3*screen_hgt/4);
		this.setLocation(screen_wid/8, screen_hgt/8);
		this.setTitle("Graham Scan");
		this.getContentPane().setBackground(new Color(0xFFFFCC));
		this.addMouseListener(this);
		this.setVisible(true);
	}

	public void mousePressed(MouseEvent e) {
		
		int button = e.getButton();
		
		//Left button click, add point.
		if(button == MouseEvent.BUTTON1){
			
			points.add(new Point(e.getX(), e.getY()));
			
			//Recompute convex hull from all points.
			convHull = grahamScan(points);
			repaint();
		}
		
		//Right button click, clear points and convex hull.
		else if(button == MouseEvent.BUTTON3){
			
			points.clear();
			convHull.clear();
			repaint();
		}
	}

	public LinkedList<Point> grahamScan(ArrayList<Point> points){
		
		LinkedList<Point> s = new LinkedList<Point>();
		
		//Fewer than 3 points, not enough to make a convex hull
		if(points.size() < 3){
			return s;
		}

		Point[] a = new Point[points.size()]; 
		origin = new Point(Integer.MAX_VALUE, Integer.MAX_VALUE);

		//Find leftmost lowest point.
		for(int i = 0; i < this.points.size(); i++){
			
			Point n = this.points.get(i);
			a[i] = n;
			
			//Lowest point or leftmost lowest point, set as new origin.
			if((n.y < origin.y) || (n.y == origin.y && n.x < origin.x)){
				origin = n;
			}
		}
		// The field is emptied here and refilled below with the sorted, de-duplicated points, so
		// paint numbers points in angular order rather than click order. The loop reads the field,
		// not the parameter, which mousePressed passes in as the same list.
		this.points.clear();

		//Sort points by angle with origin, then by distance from origin.
		Arrays.sort(a, new Comparator<Point>(){
						
			public int compare(Point a, Point b){
				
				double firstAngle = Math.atan2(a.y - origin.y, a.x - origin.x);
				double secondAngle = Math.atan2(b.y - origin.y, b.x - origin.x);

				//If first point has smaller angle
				if(firstAngle < secondAngle){
					return -1;
				}

				//If first point has bigger angle
				if(firstAngle > secondAngle){
					return 1;
				}

				//angles are equal, check length
				double firstLength = (a.x - origin.x) * (a.x - origin.x) + (a.y - origin.y) * (a.y - origin.y);
				double secondLength = (b.x - origin.x) * (b.x - origin.x) + (b.y - origin.y) * (b.y - origin.y);
				
				//First point is closer to origin
				if(firstLength < secondLength){
					return -1;
				}
				
				//Second point is closer to origin
				if(firstLength > secondLength){
					return 1;
				}
				
				//Points are equal
				return 0;
			}
		});

		//remove duplicate points from sorted list
		this.points = removeDuplicates(a);

		//Fewer than 3 distinct points remain
		if(this.points.size() < 3){
			return s;
		}
		
		int i = 3;
		
		//Seed the hull with the first 3 sorted points
		s.addFirst(this.points.get(0));
		s.addFirst(this.points.get(1));
		s.addFirst(this.points.get(2));

		//Add each remaining point to the convex hull
		while(i < this.points.size()){

			Point p = this.points.get(i);
			
			//Manage the convex hull, check for collinear points
			//and remove them if necessary.
			while(true){

				// The list works as a stack whose head is the top, so get(1) is the point just
				// beneath it.
				Point firstInHull = s.getFirst();			
				Point secondInHull = s.get(1);

				//Calculate cross product - if CP is 0, they are colinear. If CP < 0
				//it is a reflex angle.
				int cp = ((firstInHull.x - secondInHull.x)*(p.y - secondInHull.y) -(p.x - secondInHull.x)*
						(firstInHull.y - secondInHull.y));

				// A zero cross product pops the middle collinear point once and then stops; a
				// negative one keeps popping.
				if (cp <= 0){ 
					
					s.removeFirst();
				}
				
				//No reflex angle, stop removing points
				if(cp >= 0){
					
					break;
				}
			}
			
			s.addFirst(p);
			i++;
		}
		
		// The origin already sits at the bottom of the stack; pushing it again makes paint's open
		// polyline close the hull.
		s.addFirst(this.origin);
		return s;
	}
	
	public void paint(Graphics g){
		
		super.paint(g);
		
		//Draw points on screen
		for(int i = 0; i < points.size(); i++){
			
			//Draw red point
			g.setColor(Color.red);
			Point p = points.get(i);
			g.fillRect(p.x - 1, p.y - 1, 3, 3);
			
			//Draw black number next to each point.
			g.setColor(Color.black);
			g.drawString(i + "", p.x + 1, p.y + 1);
		}
		
		//Draw lines for convex hull
		if(convHull.size() >= 3){
			//Draw red point at origin
			g.setColor(Color.red);
			g.fillOval(origin.x - 4, origin.y -4, 8, 8);
			g.setColor(Color.blue);
			
			Point prev = convHull.get(0);
			
			for(int i = 1; i < convHull.size(); i++){
				
				Point curr = convHull.get(i); 
				g.drawLine(prev.x, prev.y, curr.x, curr.y);
				prev = curr;
			}

		}		
		
	}
	
	//Remove adjacent duplicate points from a sorted array of points.
	public ArrayList<Point> removeDuplicates(Point[] points){
		
		ArrayList<Point> al = new ArrayList<Point>();
		al.add(points[0]);
		
		for(int i = 1; i < points.length; i++){
			
			// Equal points compare as 0, so sorting leaves them adjacent and one pass catches all
			// repeats. Needs at least one element.
			if(!points[i].equals(points[i-1])){
			
				al.add(points[i]);
			}
		}
		
		return al;
	}
	
	public void mouseEntered(MouseEvent e) { }
	public void mouseExited(MouseEvent e) { }
	public void mouseReleased(MouseEvent e) { }
	public void mouseClicked(MouseEvent e) { }
}
