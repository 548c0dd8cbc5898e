/*
 * Keeps one shared list of Course objects, first filled from the files in the "courses/" folder,
 * and shows it to Swing as a list model. Every addition or removal edits the courses list and then
 * calls change() to notify listeners. getElementAt and getSize read courses directly, not the
 * storage inherited from DefaultListModel.
 */
package ressources;

import elements.Course;

import exceptions.AnnulationException;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class ListeCourses extends DefaultListModel{
	
private static final long serialVersionUID = 1L;
	
	private static ListeCourses instance = null;
	
	public static ListeCourses getInstance(){
		// Locking on the class means two first calls at once still build one instance, so the
		// folder is read only once.
		synchronized(ListeCourses.class){
			if(instance == null)
				instance = new ListeCourses();
			
			return instance;
		}
	}
	
	private final List<Course> courses;
	
	private ListeCourses(){
		courses = new ArrayList<Course>();
		
		for(File f : Fichiers.getFichiers("courses/"))
			courses.add(new Course(f));
	}
	
	public List<Course> getCourses(){
		return courses;
	}
	
	/**
	 * Removal uses equals; supprimer runs only when the course was really in the list.
	 */
	public Course supprimeCourse(Course c){
		if(courses.remove(c)){
			c.supprimer();
			change();
			return c;
		}else
			throw new IllegalArgumentException(c + " n'est pas une course valide");
	}
	
	public Course ajoutCourse(Course c){
		courses.add(c);
		change();
		return c;
	}
	
	/**
	 * The course is saved before it is added, so a failed save leaves the list unchanged and
	 * surfaces as an AnnulationException.
	 */
	public Course ajoutCourse(String nom) throws AnnulationException{
		String s = "courses/" + nom + CSV.EXTENSION;
		
		if(Fichiers.existe(s))
			throw new AnnulationException("Un groupe porte déjà le nom " + nom);
		
		Course c = new Course(nom);
		
		try {
			c.enregister();
			
			return ajoutCourse(c);
		} catch (FileNotFoundException e) {
			throw new AnnulationException(e.getMessage());
		}
		
	}
	
	public Course ajoutCourse(File f) throws AnnulationException{
		// The check uses the file name as it is, so "a.csv" is refused when "courses/a.csv"
		// exists.
		if(Fichiers.existe("courses/" + f.getName()))
			throw new AnnulationException("Un groupe porte déjà le nom " + f.getName());
		
		return ajoutCourse(new Course(f));
	}
	
	
	protected void change(){
		// The event covers only the last index: with three courses it reports 2 to 2.
		for(ListDataListener l : ((ListDataListener[])getListeners(ListDataListener.class)))
			l.contentsChanged(new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, courses.size() - 1, courses.size() - 1));
	}

	@Override
	public Object getElementAt(int index) {
		return index >= 0 && index < courses.size() ? courses.get(index) : null;
	}

	@Override
	public int getSize() {
		return courses.size();
	}

}
